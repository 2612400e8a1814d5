/*
 * Abstract binding for one step of report creation: exposes an action button, two image views and
 * ten text views as final fields and holds the ReporteCreate7ViewModel variable. Only the view
 * references are fixed here; a concrete subclass decides which of them it binds and implements
 * setViewModel together with the rebinding logic. Static bind attaches to an already inflated
 * fragment_reporte_create7 view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate7ViewModel;

@SuppressWarnings("unchecked")
public abstract class BaseReporteCreate7Binding extends ViewDataBinding  {

    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }
    // variables
    public ReporteCreate7ViewModel mViewModel;
    // views
    public final MaterialButton actionButton;
    public final ImageView backImage;
    public final ImageView placeholderImage;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    public final TextView eighthText;
    public final TextView ninthText;
    public final TextView tenthText;

    public BaseReporteCreate7Binding(Object bindingComponent, View root
        , MaterialButton actionButton
        , ImageView backImage
        , ImageView placeholderImage
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText
        , TextView fifthText
        , TextView sixthText
        , TextView seventhText
        , TextView eighthText
        , TextView ninthText
        , TextView tenthText
    ) {
        // Two observable slots, ids 0 and 1, for StateFlows a subclass registers; their emissions
        // reach onFieldChange with that id.
        super(bindingComponent, root, 2);
        this.actionButton = actionButton;
        this.backImage = backImage;
        this.placeholderImage = placeholderImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
    }

    public ReporteCreate7ViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ReporteCreate7ViewModel viewModel);

    public static BaseReporteCreate7Binding bind(View view) {
        // Looks up or creates the binding for the view via the default DataBindingComponent; the
        // cast fails if the layout yields another binding class.
        return (BaseReporteCreate7Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.alvavik.municiudadano_cordoba.R.layout.fragment_reporte_create7);
    }

}
