/*
 * Keeps a report detail screen in step with three StateFlows of ReporteDetailViewModel: historico,
 * reporte and loading. setViewModel stores the model and sets dirty bit 0x8. Each flow is
 * registered as local field 0, 1 or 2, so a new value reaches onFieldChange and sets bit 0x1, 0x2
 * or 0x4. executeBindings takes and clears the flags under the lock and re-reads only the flows
 * whose own bit, or the shared viewModel or invalidate-all bit, is set. It then updates the
 * banner, title, address, subtitle, history list and progress bar, and each read tolerates a null
 * model, flow or report.
 */
package app.databinding;

import kotlinx.coroutines.flow.StateFlow;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewExtensionsKt;

import com.google.android.material.card.MaterialCardView;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.Area;
import com.alvavik.municiudadano_cordoba.domain.model.Reporte;
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo;
import com.alvavik.municiudadano_cordoba.presentation.reporte_detail.ReporteDetailViewModel;
import com.synnapps.carouselview.CarouselView;

import java.util.List;
import com.alvavik.municiudadano_cordoba.BR;

public final class ReporteDetailBindingImpl extends AbstractReporteDetailBinding  {

    /**
     * Views that only need to be found, such as the toolbar and the carousel, are listed by id at
     * slots 7 to 10; the bound views at slots 1 to 6 are located through their binding tags.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.toolbar, 7);
        VIEWS_WITH_IDS.put(R.id.cvInfo, 8);
        VIEWS_WITH_IDS.put(R.id.container, 9);
        VIEWS_WITH_IDS.put(R.id.carousel, 10);
    }
    /**
     * Slot 1 TextView that shows the formatted report title.
     */
    public final TextView mboundView1;

    public ReporteDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEWS_WITH_IDS));
    }
    private ReporteDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CarouselView) bindings[10]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[6]
            , (ProgressBar) bindings[5]
            , (Toolbar) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        RelativeLayout container = (RelativeLayout) bindings[9];
        MaterialCardView cvInfo = (MaterialCardView) bindings[8];
        this.ivBanner.setTag(null);
        this.rvReportes.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.progress.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Starts with only the invalidate-all bit 0x10, which every mask in executeBindings
        // includes, so the first pass reads all three flows.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setViewModel(ReporteDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is part of every flow mask, so a new model forces all three flows to be
            // fetched again and their registrations to move to the new model's flows.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Called for local field 2. fieldId 0 means the whole flow value changed, which marks the
     * loading-dependent bindings dirty; any other fieldId is ignored and returns false.
     */
    public final boolean onChangeViewModelLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Same pattern for local field 1: it sets bit 0x2 so the title, banner, address and subtitle
     * are recomputed.
     */
    public final boolean onChangeViewModelReporte(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index given to updateStateFlowRegistration: 0 is historico, 1
        // is reporte and 2 is loading. Returning true tells the base class that a rebind is
        // needed.
        boolean changed = false;
        switch (localFieldId) {
            case 0 : {
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                            changed = true;
                    }
                }
                return changed;
            }
            case 1 : {
                return onChangeViewModelReporte(fieldId);
            }
            case 2 : {
                return onChangeViewModelLoading(fieldId);
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing the flags under the lock lets a change that arrives during this
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReporteDetailViewModel viewModel = this.mViewModel;
        String viewModelReporteTitulo = null;
        List viewModelHistoricoGetValue;
        Reporte viewModelReporteGetValue;
        TipoReclamo viewModelReporteTipoReclamo;
        Long viewModelReporteGetDenunciaId;
        int viewModelReporteGetDenunciaIdNull;
        int viewModelLoadingVisibility;
        String viewModelReporteGetDireccion;
        Area viewModelReporteArea;

        // 0x1f covers any of the five input bits. When none is set, every value defaults to null
        // or 0, and because each setter below is guarded by the same bits, nothing in the views
        // changes.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                StateFlow viewModelHistorico;
                if (viewModel != null) {
                    // read viewModel.historico
                    viewModelHistorico = viewModel.getHistorico();
                } else {
                    viewModelHistorico = null;
                }
                // Re-subscribes local field 0 to the current historico flow, replacing any earlier
                // subscription; a null flow removes it.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelHistorico);
                if (viewModelHistorico != null) {
                    // read viewModel.historico.getValue()
                    viewModelHistoricoGetValue = (List) viewModelHistorico.getValue();
                } else {
                    viewModelHistoricoGetValue = null;
                }
            } else {
                viewModelHistoricoGetValue = null;
            }
            // 0x1a = reporte 0x2 + viewModel 0x8 + invalidate 0x10.
            long reporteFlags = dirtyFlags & 0x1aL;
            if (reporteFlags != 0) {
                StateFlow viewModelReporte;
                if (viewModel != null) {
                    // read viewModel.reporte
                    viewModelReporte = viewModel.getReporte();
                } else {
                    viewModelReporte = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelReporte);
                if (viewModelReporte != null) {
                    // read viewModel.reporte.getValue()
                    viewModelReporteGetValue = (Reporte) viewModelReporte.getValue();
                } else {
                    viewModelReporteGetValue = null;
                }
                if (viewModelReporteGetValue != null) {
                    viewModelReporteTipoReclamo = viewModelReporteGetValue.getTipoReclamo();
                    viewModelReporteGetDireccion = viewModelReporteGetValue.getDireccion();
                    viewModelReporteArea = viewModelReporteGetValue.getArea();
                    viewModelReporteGetDenunciaId = viewModelReporteGetValue.getDenunciaId();
                } else {
                    viewModelReporteTipoReclamo = null;
                    viewModelReporteGetDireccion = null;
                    viewModelReporteArea = null;
                    viewModelReporteGetDenunciaId = null;
                }
                // read (viewModel.reporte.getValue().getDenunciaId()) == (null)
                if (viewModelReporteGetDenunciaId == null) {
                    // A null report also lands here, because its denunciaId was set to null above,
                    // so the title falls back to the incident id path.
                    viewModelReporteGetDenunciaIdNull = 1;
                } else {
                    viewModelReporteGetDenunciaIdNull = 0;
                }
                if (reporteFlags != 0) {
                    if (viewModelReporteGetDenunciaIdNull != 0) {
                            // 0x100 records that the title must use the incident id, and 0x80
                            // records that denunciaId is present; the 0x100 bit is read after this
                            // block to decide whether getIncidenteId is called.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            } else {
                viewModelReporteGetValue = null;
                viewModelReporteTipoReclamo = null;
                viewModelReporteGetDireccion = null;
                viewModelReporteArea = null;
                viewModelReporteGetDenunciaId = null;
                viewModelReporteGetDenunciaIdNull = 0;
            }
            // 0x1c = loading 0x4 + viewModel 0x8 + invalidate 0x10.
            long loadingFlags = dirtyFlags & 0x1cL;
            if (loadingFlags != 0) {
                StateFlow viewModelLoading;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelLoading);
                // read safeUnbox(viewModel.loading.getValue())
                boolean viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                if (loadingFlags != 0) {
                    dirtyFlags |= viewModelLoadingGetValue ? 0x40L : 0x20L;
                }
                // INVISIBLE rather than GONE keeps the progress bar's space in the layout; a null
                // flow or a null value unboxes to false and hides it.
                viewModelLoadingVisibility = viewModelLoadingGetValue ? View.VISIBLE : View.INVISIBLE;
            } else {
                viewModelLoadingVisibility = 0;
            }
        } else {
            viewModelHistoricoGetValue = null;
            viewModelReporteGetDireccion = null;
            viewModelReporteArea = null;
            viewModelReporteGetValue = null;
            viewModelReporteTipoReclamo = null;
            viewModelReporteGetDenunciaId = null;
            viewModelLoadingVisibility = 0;
            viewModelReporteGetDenunciaIdNull = 0;
        }
        // the incident id is only needed when the report has no complaint id
        Long viewModelReporteIncidenteId = (dirtyFlags & 0x100L) != 0 && viewModelReporteGetValue != null ? viewModelReporteGetValue.getIncidenteId() : null;
        long reporteFlags = dirtyFlags & 0x1aL;
        if (reporteFlags != 0) {
            // Example: denunciaId 42 gives id 42; denunciaId null with incidenteId 7 gives 7; with
            // no report both are null, and null is passed to the format string.
            Long viewModelReporteId = viewModelReporteGetDenunciaIdNull != 0 ? viewModelReporteIncidenteId : viewModelReporteGetDenunciaId;
            viewModelReporteTitulo = mboundView1.getResources().getString(R.string.detail_reporte_titulo, viewModelReporteId);
        }
        if (reporteFlags != 0) {
            // All five report views are refreshed together under the reporte mask, so a new report
            // or model never leaves some of them showing old values.
            ViewExtensionsKt.setMapMarker(this.ivBanner, viewModelReporteArea, viewModelReporteTipoReclamo, false);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelReporteTitulo);
            // Visibility is decided from the same address value that the next line writes.
            ViewExtensionsKt.hideIfUnspecified(this.tvTitle, viewModelReporteGetDireccion);
            TextViewBindingAdapter.setText(this.tvTitle, viewModelReporteGetDireccion);
            ViewExtensionsKt.setDescription(this.tvSubtitle, viewModelReporteArea, viewModelReporteTipoReclamo, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null history list, for example before a model is set, is passed to submitItems
            // unchanged.
            ViewExtensionsKt.submitItems(this.rvReportes, viewModelHistoricoGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Skipped when only the title or the history changed, so progress visibility is
            // written only after a loading, model or full invalidation change.
            this.progress.setVisibility(viewModelLoadingVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.historico
        flag 1 (0x2L): viewModel.reporte
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.loading is false
        flag 6 (0x40L): viewModel.loading is true
        flag 7 (0x80L): viewModel.reporte.getValue().getDenunciaId() != null
        flag 8 (0x100L): viewModel.reporte.getValue().getDenunciaId() == null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // viewModel is the only variable; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ReporteDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
