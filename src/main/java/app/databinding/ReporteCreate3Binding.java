/*
 * Abstract binding for one complaint-type card. It holds an icon, two text views and two
 * variables, a TipoReclamo and a ReporteCreate3ViewModel. Their setters are left to the
 * implementation, and the getters return whatever was last set, or null before that.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate3ViewModel;

public abstract class ReporteCreate3Binding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    protected TipoReclamo mTipoReclamo;
    protected ReporteCreate3ViewModel mViewModel;

    public ReporteCreate3Binding(Object _bindingComponent, View _root, ImageView icon,
            TextView title, TextView description) {
        // Zero observed local fields, matching LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.title = title;
        this.description = description;
    }
    /**
     * Implementations store the value, mark it dirty and schedule a rebind.
     */
    public abstract void setTipoReclamo(TipoReclamo tipoReclamo);
    public TipoReclamo getTipoReclamo() {
        return mTipoReclamo;
    }
    public ReporteCreate3ViewModel getViewModel() {
        return mViewModel;
    }
    public final TextView description;
    public final ImageView icon;
    public final TextView title;
    public abstract void setViewModel(ReporteCreate3ViewModel viewModel);
}
