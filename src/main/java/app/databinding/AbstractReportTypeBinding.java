/*
 * Abstract binding for a report-type row that exposes two text views and holds two nullable layout
 * variables, a TipoReclamo and a ReporteCreate3ViewModel. The getters return the m-fields
 * directly, while the abstract setters leave storing the value and scheduling a rebind to a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate3ViewModel;

public abstract class AbstractReportTypeBinding extends ViewDataBinding {
    public static final int INCLUDED = 0;
    /**
     * Public and written by the subclass setters, so a read gives the last value set, or null
     * before any set.
     */
    @Nullable
    public TipoReclamo mTipoReclamo;
    @Nullable
    public ReporteCreate3ViewModel mViewModel;
    @NonNull
    public final TextView tvNombre;
    @NonNull
    public final TextView tvDescripcion;
    public AbstractReportTypeBinding(Object pBindingComponent, View pRoot, TextView pTvNombre, TextView pTvDescripcion) {
        super(pBindingComponent, pRoot, INCLUDED);
        this.tvNombre = pTvNombre;
        this.tvDescripcion = pTvDescripcion;
    }
    @Nullable
    public TipoReclamo getTipoReclamo() {
        return mTipoReclamo;
    }

    @Nullable
    public ReporteCreate3ViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * getTipoReclamo only reads mTipoReclamo, so an implementation must store the argument there
     * for the getter to see it.
     */
    public abstract void setTipoReclamo(@Nullable TipoReclamo TipoReclamo);

    public abstract void setViewModel(@Nullable ReporteCreate3ViewModel ViewModel);
}
