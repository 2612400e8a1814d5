/*
 * Binds one report item card to a Reporte, showing its address, report number, message indicator,
 * map marker and description, and forwards card and icon taps to a ReporteActions.ClickHandler.
 * setReporte and invalidateAll set dirty bits and request a rebind. executeBindings() takes and
 * clears those bits under the binding's lock, reads the report's fields and writes the views. The
 * report number is chosen in steps: a placeholder when there is no incidente id, otherwise the
 * denuncia id when present, else the incidente id. onClick reads the current report and handler at
 * tap time, so it passes whatever was last set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import adapters.ReporteActions;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.Area;
import com.alvavik.municiudadano_cordoba.domain.model.Reporte;
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo;
import app.binding.adapters.ViewExtensionsKt;
import com.alvavik.municiudadano_cordoba.BR;

public final class ReporteSummaryBinding extends BaseReporteItemBinding implements ClickListener.ClickHandler {

    /**
     * Only the container view lacks a binding expression, so it takes slot 7 of the 8-slot array.
     * Slots 0 to 6 are the card and the bound icons and texts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flags: 0x1 clickHandler, 0x2 reporte, 0x4 listeners, higher bits track evaluated branches
    public long mDirtyFlags = -1L;
    // views
    public final CardView cardView;
    // listeners
    public final ClickListener mOnClickListener2;
    public final ClickListener mOnClickListener1;

    static {
        sViewsWithIds.put(R.id.container, 7);
    }

    public ReporteSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ReporteSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2],
                (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[4]);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        // Slot 0 is the root card, and it receives the detail click listener.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // listeners
        mOnClickListener2 = new ClickListener(this, 2);
        mOnClickListener1 = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone also passes the 0x6 checks, so the first pass fills the texts and
            // icons as well as attaching the click listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void setClickHandler(ReporteActions.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // Bit 0x1 lies outside both masks that executeBindings tests, so changing the handler
            // redraws nothing. onClick reads mClickHandler directly when a tap happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickHandler);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // If no handler is set, the tap is dropped. If no report is set, the handler receives
        // null.
        switch (sourceId) {
            case 1: {
                Reporte reporte = this.mReporte;
                ReporteActions.ClickHandler clickHandler = this.mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onReporteDetail(reporte);
                }
                break;
            }
            case 2: {
                Reporte reporte1 = this.mReporte;
                ReporteActions.ClickHandler clickHandler1 = this.mClickHandler;
                if (clickHandler1 != null) {
                    clickHandler1.onReporteAction(reporte1);
                }
                break;
            }
        }
    }

    @Override
    public final void setReporte(Reporte Reporte) {
        this.mReporte = Reporte;
        synchronized (this) {
            // Bit 0x2 drives every field-derived write in the next pass, but it does not reattach
            // listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.reporte);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the bits together keeps a setReporte call made mid-pass for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        Reporte reporte = this.mReporte;

        String direccion;
        TipoReclamo tipoReclamo;
        Long reporteIncidenteId;
        boolean hasIncidenteId;
        int mensajesNuevosVisibility;
        Area area;

        if ((dirtyFlags & 0x6L) != 0L) {
            int reporteMensajesNuevos;
            if (reporte != null) {
                direccion = reporte.getDireccion();
                tipoReclamo = reporte.getTipoReclamo();
                reporteIncidenteId = reporte.getIncidenteId();
                reporteMensajesNuevos = reporte.getMensajesNuevos();
                area = reporte.getArea();
            } else {
                direccion = null;
                tipoReclamo = null;
                reporteIncidenteId = null;
                reporteMensajesNuevos = 0;
                area = null;
            }

            // read reporte.incidenteId != null
            hasIncidenteId = reporteIncidenteId != null;
            // read reporte.mensajesNuevos != 0
            boolean hasMensajesNuevos = reporteMensajesNuevos != 0;

            // Bit 0x10 marks that an incidente id exists, and only then is the denuncia id read to
            // build the number.
            if ((dirtyFlags & 0x6L) != 0L) {
                if (hasIncidenteId) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            if ((dirtyFlags & 0x6L) != 0L) {
                dirtyFlags |= hasMensajesNuevos ? 0x40L : 0x20L;
            }

            // The message icon is visible for any non-zero count, negative counts included. Zero
            // hides it with GONE, so it takes no space.
            mensajesNuevosVisibility = hasMensajesNuevos ? View.VISIBLE : View.GONE;
        } else {
            direccion = null;
            tipoReclamo = null;
            area = null;
            mensajesNuevosVisibility = 0;
            reporteIncidenteId = null;
            hasIncidenteId = false;
        }

        Long reporteDenunciaId;
        boolean denunciaIdNull;
        if ((dirtyFlags & 0x10L) != 0L) {
            if (reporte != null) {
                // read reporte.denunciaId
                reporteDenunciaId = reporte.getDenunciaId();
            } else {
                reporteDenunciaId = null;
            }
            denunciaIdNull = reporteDenunciaId == null;

            if ((dirtyFlags & 0x10L) != 0L) {
                // Bit 0x100 means the denuncia id is null, so the number falls back to the
                // incidente id, which is read again below.
                if (denunciaIdNull) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            reporteDenunciaId = null;
            denunciaIdNull = false;
        }

        if ((dirtyFlags & 0x100L) != 0L && reporte != null) {
            // read reporte.incidenteId
            reporteIncidenteId = reporte.getIncidenteId();
        }

        String nroReporte;
        if ((dirtyFlags & 0x10L) != 0L) {
            // read reporte.denunciaId == null ? reporte.incidenteId : reporte.denunciaId
            Long reporteId = denunciaIdNull ? reporteIncidenteId : reporteDenunciaId;
            nroReporte = this.dateText.getResources().getString(R.string.nro_reporte, reporteId);
        } else {
            nroReporte = null;
        }

        if ((dirtyFlags & 0x6L) != 0L) {
            if (!hasIncidenteId) {
                // A report with no incidente id always shows this fixed placeholder, whatever its
                // denuncia id.
                nroReporte = "# -----";
            }
        } else {
            nroReporte = null;
        }

        if ((dirtyFlags & 0x6L) != 0L) {
            this.iconOne.setVisibility(mensajesNuevosVisibility);
            // Both helpers receive the same area and tipoReclamo, with false as the last argument,
            // and both are called with nulls when no report is set.
            ViewExtensionsKt.setMapMarker(this.iconThree, area, tipoReclamo, false);
            TextViewBindingAdapter.setText(this.titleText, direccion);
            TextViewBindingAdapter.setText(this.dateText, nroReporte);
            ViewExtensionsKt.setDescription(this.statusText, area, tipoReclamo, false);
        }
        // Click listeners are attached only when 0x4 is pending, which invalidateAll() sets.
        if ((dirtyFlags & 0x4L) != 0L) {
            // The listeners are attached only on passes where 0x4 is pending, which
            // invalidateAll() sets. Later report changes leave them in place.
            this.iconTwo.setOnClickListener(mOnClickListener2);
            this.cardView.setOnClickListener(mOnClickListener1);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id other than clickHandler and reporte.
        if (BR.clickHandler == variableId) {
            setClickHandler((ReporteActions.ClickHandler) variable);
        } else if (BR.reporte == variableId) {
            setReporte((Reporte) variable);
        } else {
            return false;
        }
        return true;
    }
}
