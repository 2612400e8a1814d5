/*
 * Exposes the eight area cards and the toolbar of the first report-creation step as final fields,
 * together with the ReporteCreate1ViewModel variable. The constructor only stores the views. Its
 * card parameters come in a different order from the field declarations: Calles comes before
 * Cloacas, and Baldios comes after Plazas. Callers that pass arguments by position must follow the
 * parameter list. setViewModel is abstract; ReporteCreate1BindingImpl implements it and wires the
 * card clicks to the model. bind(View) attaches to a view already inflated from
 * fragment_reporte_create1.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate1ViewModel;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

public abstract class ReporteCreate1Binding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final MaterialCardView cardAlumbrado;

    public final MaterialCardView cardBaldios;

    public final MaterialCardView cardCalles;

    public final MaterialCardView cardCloacas;

    public final MaterialCardView cardPlazas;

    public final MaterialCardView cardRecoleccion;

    public final MaterialCardView cardSemaforos;

    public final MaterialCardView cardViaPublica;

    public final Toolbar toolbar;

    /**
     * Null until setViewModel() stores a model; getViewModel() returns it unchanged.
     */
    public ReporteCreate1ViewModel mViewModel;

    public ReporteCreate1ViewModel getViewModel() {
        return mViewModel;
    }

    static {
        DEFAULT_VALUE = 0;
    }

    public ReporteCreate1Binding(Object _bindingComponent, View _root,
        MaterialCardView cardAlumbrado, MaterialCardView cardCalles,
        MaterialCardView cardCloacas, MaterialCardView cardPlazas,
        MaterialCardView cardBaldios, MaterialCardView cardRecoleccion,
        MaterialCardView cardSemaforos, MaterialCardView cardViaPublica,
        Toolbar toolbar) {
        // 0 because nothing is observed: ReporteCreate1BindingImpl.onFieldChange() always returns
        // false.
        super(_bindingComponent, _root, 0);
        this.cardAlumbrado = cardAlumbrado;
        this.cardCalles = cardCalles;
        this.cardCloacas = cardCloacas;
        this.cardPlazas = cardPlazas;
        this.cardBaldios = cardBaldios;
        this.cardRecoleccion = cardRecoleccion;
        this.cardSemaforos = cardSemaforos;
        this.cardViaPublica = cardViaPublica;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ReporteCreate1ViewModel viewModel);

    public static ReporteCreate1Binding bind(View view) {
        // The cast assumes that the binding created for fragment_reporte_create1 is of this type,
        // such as ReporteCreate1BindingImpl.
        return (ReporteCreate1Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_reporte_create1);
    }
}
