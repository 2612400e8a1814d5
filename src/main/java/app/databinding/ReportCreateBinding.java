/*
 * Abstract data binding for the report-creation screen. It holds the button for viewing the report
 * and a nullable view model, and reserves one observable field slot, which the implementation uses
 * for the sending-status flow.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

public abstract class ReportCreateBinding extends ViewDataBinding {

    public static final int LAYOUT_ID = 0;

    @NonNull
    public final Button btnVerReporte;

    @Nullable
    protected ReporteCreateViewModel viewModel;

    public ReportCreateBinding(Object bindingComponent, View root, Button btnVerReporte) {
        super(bindingComponent, root, 1);
        this.btnVerReporte = btnVerReporte;
    }

    @Nullable
    public ReporteCreateViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable ReporteCreateViewModel viewModel);

    /**
     * Binds an already inflated view using the default binding component and layout
     * fragment_reporte_create6.
     */
    public static ReportCreateBinding bind(View view) {
        return (ReportCreateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_reporte_create6);
    }
}
