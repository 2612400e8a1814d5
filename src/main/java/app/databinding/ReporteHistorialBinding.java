/*
 * Declares the binding for the fragment_reporte_historial layout. It holds the search field,
 * filter button, list, toolbar and empty-list message, plus one ReporteHistorialViewModel variable
 * that a subclass stores and binds through setViewModel. bind attaches an existing view of that
 * layout with the default component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.alvavik.municiudadano_cordoba.presentation.reporte_historial.viewmodels.ReporteHistorialViewModel;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

public abstract class ReporteHistorialBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Null until setViewModel runs; getViewModel returns it unchanged.
     */
    public ReporteHistorialViewModel mViewModel;
    public final TextInputEditText etBuscador;
    public final FloatingActionButton fabFilter;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView tvEmptyMessage;

    static {
        DEFAULT_VALUE = 0;
    }

    public ReporteHistorialBinding(Object bindingComponent, View root
        , TextInputEditText etBuscador
        , FloatingActionButton fabFilter
        , RecyclerView recyclerView
        , Toolbar toolbar
        , TextView tvEmptyMessage
    ) {
        // Three observed local fields, one for each flow the implementing binding registers: the
        // search query, the filtered reports and the state filter.
        super(bindingComponent, root, 3);
        this.etBuscador = etBuscador;
        this.fabFilter = fabFilter;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvEmptyMessage = tvEmptyMessage;
    }
    public abstract void setViewModel(ReporteHistorialViewModel viewModel);

    public ReporteHistorialViewModel getViewModel() {
        return mViewModel;
    }

    public static ReporteHistorialBinding bind(View view) {
        return (ReporteHistorialBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_reporte_historial);
    }
}
