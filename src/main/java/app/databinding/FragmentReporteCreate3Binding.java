/*
 * Holds the views and the model shared with the generated subclass. The subclass passes in the
 * RecyclerView, Toolbar and title view found by mapBindings, and its setModel fills mModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate3ViewModel;

/**
 * Base for the third creation step's list, with one observed slot.
 */
public abstract class FragmentReporteCreate3Binding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView titleView;
    /**
     * This is protected so the subclass setter can write it and its executeBindings can read it.
     * getModel returns whatever was last set, or null.
     */
    protected ReporteCreate3ViewModel mModel;

    public static final int bindingIndex = 0;

    public FragmentReporteCreate3Binding(Object bindingComponent, View root, RecyclerView recyclerView, Toolbar toolbar, TextView titleView) {
        // 1 is the number of observed slots this layout watches.
        super(bindingComponent, root, 1);

        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    public ReporteCreate3ViewModel getModel() {
        return mModel;
    }

    public abstract void setModel(ReporteCreate3ViewModel model);
}
