/*
 * Holds typed references to the views of a report-creation screen layout, plus the two view models
 * bound to it. A concrete subclass passes every view into the constructor, which stores each one
 * in a final field. The subclass also implements the two view-model setters, while the getters
 * here return the protected fields. bind attaches the binding to a view that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate5ViewModel;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

public abstract class ReporteCreateFragmentBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    /**
     * Stays null until something assigns it, and getViewModel returns it unchanged.
     */
    protected ReporteCreateViewModel mViewModel;

    protected ReporteCreate5ViewModel mViewModel5;

    public final MaterialButton btnCambioArea;

    public final TextInputEditText etDireccion;

    public final ImageView ivFirst;

    public final ImageView ivSecond;

    public final RecyclerView rvItems;

    public final ScrollView scrollView;

    public final Toolbar toolbar;

    public final TextView tvCount;

    public final TextView tvDescripcion;

    public final TextView tvInfo;

    public final TextView tvTitulo;

    static {
        DEFAULT_VALUE = 0;
    }

    public ReporteCreateFragmentBinding(final Object o, final View view, final MaterialButton btnCambioArea, final TextInputEditText etDireccion, final ImageView ivFirst, final ImageView ivSecond, final RecyclerView rvItems, final ScrollView scrollView, final Toolbar toolbar, final TextView tvTitulo, final TextView tvInfo, final TextView tvDescripcion, final TextView tvCount) {
        // The 2 is the number of observable local fields that ViewDataBinding tracks for this
        // binding; o is the data-binding component, passed on unchanged.
        super(o, view, 2);
        this.btnCambioArea = btnCambioArea;
        this.etDireccion = etDireccion;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.rvItems = rvItems;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvTitulo = tvTitulo;
        this.tvInfo = tvInfo;
        this.tvDescripcion = tvDescripcion;
        this.tvCount = tvCount;
    }

    public ReporteCreateViewModel getViewModel() {
        return mViewModel;
    }

    public ReporteCreate5ViewModel getViewModel5() {
        return mViewModel5;
    }

    /**
     * Subclasses decide how a new view model is stored and how the layout is refreshed.
     */
    public abstract void setViewModel(final ReporteCreateViewModel viewModel);

    public abstract void setViewModel5(final ReporteCreate5ViewModel viewModel5);

    /**
     * The "add a photo" button the fragment opens the next step with while there is no photo yet
     * (tvDescripcion, shown only while the list is empty; ivFirst takes over from the first photo).
     */
    public TextView getBtnNext() {
        // Returns the same TextView object as the tvDescripcion field, so both names refer to one
        // view.
        return tvDescripcion;
    }

    public static ReporteCreateFragmentBinding bind(View view) {
        // Uses the default data-binding component; the cast throws ClassCastException unless the
        // binding created for that layout is a subclass of this class.
        return (ReporteCreateFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_reporte_create5);
    }
}
