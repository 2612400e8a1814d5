/*
 * Holds the claim-type screen's back and next buttons, icon, toolbar and four text views, plus a
 * TipoReclamo variable for a subclass to display. The constructor only stores the views.
 * setTipoReclamo is abstract, and getTipoReclamo returns what that setter last stored, or null
 * before any call. bind(View) attaches to a view inflated from fragment_arbolado.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

public abstract class TipoReclamoBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final MaterialButton btnBack;

    public final MaterialButton btnNext;

    public final ImageView ivIcon;

    public TipoReclamo mTipoReclamo;

    public final Toolbar toolbar;

    public final TextView tvDescription;

    public final TextView tvFooter;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * btnNext comes before btnBack here, the reverse of the field order, so callers that pass
     * arguments by position must follow the parameter list.
     */
    public TipoReclamoBinding(Object _bindingComponent, View _root,
        MaterialButton btnNext, MaterialButton btnBack, ImageView ivIcon,
        Toolbar toolbar, TextView tvTitle, TextView tvSubtitle,
        TextView tvDescription, TextView tvFooter) {
        // 0 here, like ReporteCreate1Binding and SplashBinding, whose onFieldChange() always
        // returns false.
        super(_bindingComponent, _root, 0);
        this.btnNext = btnNext;
        this.btnBack = btnBack;
        this.ivIcon = ivIcon;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvDescription = tvDescription;
        this.tvFooter = tvFooter;
    }

    public TipoReclamo getTipoReclamo() {
        return mTipoReclamo;
    }

    public abstract void setTipoReclamo(TipoReclamo tipoReclamo);

    public static TipoReclamoBinding bind(View view) {
        // The cast requires the binding created for fragment_arbolado to be a TipoReclamoBinding.
        return (TipoReclamoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_arbolado);
    }
}
