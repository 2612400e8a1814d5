/*
 * Abstract binding for the fragment_reporte_create9 layout, holding fourteen option cards, a
 * toolbar, two text views and a ReporteCreate9ViewModel variable. The constructor only stores the
 * views it receives. The implementation decides which layout view fills each parameter and how
 * setViewModel() stores the model and schedules a rebind. bind() builds the binding for an already
 * inflated view through the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate9ViewModel;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

public abstract class ReporteCreate9Binding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    protected ReporteCreate9ViewModel viewModel;

    public ReporteCreate9Binding(Object _bindingComponent, View _root,
            MaterialCardView cardOption1, MaterialCardView cardOption2,
            MaterialCardView cardOption3, MaterialCardView cardOption4,
            MaterialCardView cardOption5, MaterialCardView cardOption6,
            MaterialCardView cardOption7, MaterialCardView cardOption8,
            MaterialCardView cardOption9, MaterialCardView cardOption10,
            MaterialCardView cardOption11, MaterialCardView cardOption12,
            MaterialCardView cardOption13, MaterialCardView cardOption14,
            Toolbar toolbar, TextView tvArea, TextView tvTitle) {
        // No observed local fields, matching LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.cardOption1 = cardOption1;
        this.cardOption2 = cardOption2;
        this.cardOption3 = cardOption3;
        this.cardOption4 = cardOption4;
        this.cardOption5 = cardOption5;
        this.cardOption6 = cardOption6;
        this.cardOption7 = cardOption7;
        this.cardOption8 = cardOption8;
        this.cardOption9 = cardOption9;
        this.cardOption10 = cardOption10;
        this.cardOption11 = cardOption11;
        this.cardOption12 = cardOption12;
        this.cardOption13 = cardOption13;
        this.cardOption14 = cardOption14;
        this.toolbar = toolbar;
        this.tvArea = tvArea;
        this.tvTitle = tvTitle;
    }
    /**
     * Returns the last model passed to setViewModel(), or null before the first call.
     */
    public ReporteCreate9ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(ReporteCreate9ViewModel viewModel);
    /**
     * Card numbers follow the constructor's parameter order; they match neither the layout slot
     * nor the callback id that each card is later wired to.
     */
    public final MaterialCardView cardOption1;
    public final MaterialCardView cardOption10;
    public final MaterialCardView cardOption11;
    public final MaterialCardView cardOption12;
    public final MaterialCardView cardOption13;
    public final MaterialCardView cardOption14;
    public final MaterialCardView cardOption2;
    public final MaterialCardView cardOption3;
    public final MaterialCardView cardOption4;
    public final MaterialCardView cardOption5;
    public final MaterialCardView cardOption6;
    public final MaterialCardView cardOption7;
    public final MaterialCardView cardOption8;
    public final MaterialCardView cardOption9;
    public final Toolbar toolbar;
    public final TextView tvArea;
    public final TextView tvTitle;

    public static ReporteCreate9Binding bind(View view) {
        // The cast expects the view to come from fragment_reporte_create9.
        return (ReporteCreate9Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_reporte_create9);
    }
}
