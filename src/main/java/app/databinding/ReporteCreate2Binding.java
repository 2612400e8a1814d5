/*
 * Base binding for the report-creation layout, holding a list, a toolbar and a title. A subclass
 * applies a ReporteCreate2ViewModel to these views in setModel. bind attaches a binding to a view
 * already inflated from fragment_reporte_create2.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate2ViewModel;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

public abstract class ReporteCreate2Binding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView titleView;
    protected ReporteCreate2ViewModel mModel;

    public static final int bindingIndex = 0;

    public ReporteCreate2Binding(Object bindingComponent, View root, RecyclerView recyclerView, Toolbar toolbar, TextView titleView) {
        // The 1 reserves one observable slot, which the subclass uses for the view model's area
        // flow.
        super(bindingComponent, root, 1);

        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    public ReporteCreate2ViewModel getModel() {
        return mModel;
    }

    public abstract void setModel(ReporteCreate2ViewModel model);

    public static ReporteCreate2Binding bind(View view) {
        // Uses the app's default binding component; the layout id decides which binding class
        // wraps the view.
        return (ReporteCreate2Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_reporte_create2);
    }
}
