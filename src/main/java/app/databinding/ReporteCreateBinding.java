/*
 * Declares the binding for the fragment_recoleccion_residuos2 layout, exposing a next button,
 * three icons and fifteen numbered text views. It carries two variables, a ReporteCreateViewModel
 * and an AreaRecoleccion, whose setters a subclass must supply. The getters only return the stored
 * fields, so they reflect whatever the last setter stored. bind attaches an already inflated view
 * of that layout using the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.alvavik.municiudadano_cordoba.domain.model.AreaRecoleccion;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

public abstract class ReporteCreateBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Null until a subclass setter stores a model; getViewModel returns the field as is.
     */
    public ReporteCreateViewModel mViewModel;
    public AreaRecoleccion mAreaRecoleccion;
    public final MaterialButton btnNext;
    public final ImageView ivIcon1;
    public final ImageView ivIcon2;
    public final ImageView ivIcon3;
    public final TextView tvText1;
    public final TextView tvText10;
    public final TextView tvText11;
    public final TextView tvText12;
    public final TextView tvText13;
    public final TextView tvText14;
    public final TextView tvText15;
    public final TextView tvText2;
    public final TextView tvText3;
    public final TextView tvText4;
    public final TextView tvText5;
    public final TextView tvText6;
    public final TextView tvText7;
    public final TextView tvText8;
    public final TextView tvText9;
    /** The contractor's phone number (tvText5), which a click dials. */
    public final TextView phoneNumber;

    static {
        DEFAULT_VALUE = 0;
    }

    public ReporteCreateBinding(Object bindingComponent, View root
        , MaterialButton btnNext
        , ImageView ivIcon1
        , ImageView ivIcon2
        , ImageView ivIcon3
        , TextView tvText1
        , TextView tvText10
        , TextView tvText11
        , TextView tvText12
        , TextView tvText13
        , TextView tvText14
        , TextView tvText15
        , TextView tvText2
        , TextView tvText3
        , TextView tvText4
        , TextView tvText5
        , TextView tvText6
        , TextView tvText7
        , TextView tvText8
        , TextView tvText9
    ) {
        // Zero means the base class keeps no observed local fields for this binding.
        super(bindingComponent, root, 0);
        this.btnNext = btnNext;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.tvText1 = tvText1;
        this.tvText10 = tvText10;
        this.tvText11 = tvText11;
        this.tvText12 = tvText12;
        this.tvText13 = tvText13;
        this.tvText14 = tvText14;
        this.tvText15 = tvText15;
        this.tvText2 = tvText2;
        this.tvText3 = tvText3;
        this.tvText4 = tvText4;
        this.tvText5 = tvText5;
        this.tvText6 = tvText6;
        this.tvText7 = tvText7;
        this.tvText8 = tvText8;
        this.tvText9 = tvText9;
        // phoneNumber is not a separate view: it refers to the same TextView object as tvText5, so
        // a change through either name shows on one widget.
        this.phoneNumber = tvText5;
    }
    /**
     * Subclasses define how a new area is stored and whether it triggers a rebind.
     */
    public abstract void setAreaRecoleccion(AreaRecoleccion areaRecoleccion);

    public AreaRecoleccion getAreaRecoleccion() {
        return mAreaRecoleccion;
    }

    public ReporteCreateViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setViewModel(ReporteCreateViewModel viewModel);

    /**
     * The cast assumes the view was inflated from fragment_recoleccion_residuos2; the layout id
     * passed here selects the binding class.
     */
    public static ReporteCreateBinding bind(View view) {
        return (ReporteCreateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_recoleccion_residuos2);
    }
}
