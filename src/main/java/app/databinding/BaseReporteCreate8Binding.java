/*
 * Abstract binding for a report-creation step built around six option cards: exposes them, a
 * toolbar and title and subtitle text views as final fields, and holds the ReporteCreate8ViewModel
 * variable. setViewModel and the rebinding are left to a concrete subclass, and static bind
 * attaches to an already inflated fragment_reporte_create8 view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate8ViewModel;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

@SuppressWarnings("unchecked")
public abstract class BaseReporteCreate8Binding extends ViewDataBinding  {

    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }
    // variables
    public ReporteCreate8ViewModel mViewModel;
    // views
    public final MaterialCardView cardOption1;
    public final MaterialCardView cardOption2;
    public final MaterialCardView cardOption3;
    public final MaterialCardView cardOption4;
    public final MaterialCardView cardOption5;
    public final MaterialCardView cardOption6;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;

    public BaseReporteCreate8Binding(Object bindingComponent, View root
        , MaterialCardView cardOption1
        , MaterialCardView cardOption2
        , MaterialCardView cardOption3
        , MaterialCardView cardOption4
        , MaterialCardView cardOption5
        , MaterialCardView cardOption6
        , Toolbar toolbar
        , TextView titleText
        , TextView subtitleText
    ) {
        // Zero observable slots, so no StateFlow of the view model can be registered for automatic
        // updates through this base.
        super(bindingComponent, root, 0);
        this.cardOption1 = cardOption1;
        this.cardOption2 = cardOption2;
        this.cardOption3 = cardOption3;
        this.cardOption4 = cardOption4;
        this.cardOption5 = cardOption5;
        this.cardOption6 = cardOption6;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public ReporteCreate8ViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ReporteCreate8ViewModel viewModel);

    public static BaseReporteCreate8Binding bind(View view) {
        // The cast throws ClassCastException when the view's binding is of another class.
        return (BaseReporteCreate8Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_reporte_create8);
    }
}
