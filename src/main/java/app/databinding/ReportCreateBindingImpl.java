/*
 * Shows the outcome of sending a report as a status line and an HTML-formatted message built from
 * the view model's sending status and report numbers. setViewModel and changes of the status
 * StateFlow, watched in slot 0, set dirty bits and request a rebind. executeBindings reads the
 * flags once, recomputes every value if any of the three base bits is set, and writes both text
 * views. The view model's reporte is read on each pass but is not observed.
 */
package app.databinding;

import kotlinx.coroutines.flow.StateFlow;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.binding.adapters.ViewExtensionsKt;

import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.Reporte;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel;
import com.alvavik.municiudadano_cordoba.utils.enums.SendingReportStatus;

import kotlin.NoWhenBranchMatchedException;
import com.alvavik.municiudadano_cordoba.BR;
import html.HtmlTextFormatter;

public final class ReportCreateBindingImpl extends ReportCreateBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // btnVerReporte has an id but no expression, so it gets slot 3 and is passed to the
        // superclass with no updates here.
        sViewsWithIds.put(R.id.btnVerReporte, 3);
    }

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvMessage;

    // Dirty flags: 0x1 sending status, 0x2 viewModel, 0x4 everything.
    public long mDirtyFlags;

    public ReportCreateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the root LinearLayout, 1 tvStatus, 2 tvMessage, and 3 btnVerReporte from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ReportCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[3]);
        // -1 marks every bit until invalidateAll() at the end of the constructor replaces it with
        // 0x4.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.tvStatus = (TextView) bindings[1];
        this.tvStatus.setTag(null);
        this.tvMessage = (TextView) bindings[2];
        this.tvMessage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable ReporteCreateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 lies inside the 0x7 mask in executeBindings(), so the next pass re-reads
            // both the reporte and the status flow.
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelSendingStatus(fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelSendingStatus(int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step; a change arriving during the pass
        // sets a fresh bit and requests another rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ReporteCreateViewModel viewModel = this.viewModel;
        // Mask 0x7 covers all three base bits, so any cause of a rebind recomputes the whole
        // screen.
        long viewModelFlags = dirtyFlags & 0x7L;
        Reporte reporte;
        Long denunciaId;
        SendingReportStatus status;
        boolean sinDenuncia;
        boolean registeredByOtherUser;
        if (viewModelFlags != 0L) {
            StateFlow statusFlow;
            if (viewModel != null) {
                reporte = viewModel.getReporte();
                statusFlow = viewModel.getSendingStatus();
            } else {
                statusFlow = null;
                reporte = null;
            }
            // The status flow is watched in slot 0, which onFieldChange() maps to
            // onChangeViewModelSendingStatus.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, statusFlow);
            denunciaId = reporte != null ? reporte.getDenunciaId() : null;
            status = statusFlow != null ? (SendingReportStatus) statusFlow.getValue() : null;
            sinDenuncia = denunciaId == null;
            registeredByOtherUser = status == SendingReportStatus.ALREADY_REGISTERED_BY_OTHER_USER;
            // 0x10 marks that the number comes from the incidente id, and 0x8 that it comes from
            // the denuncia id.
            if (viewModelFlags != 0L) {
                if (sinDenuncia) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                // 0x40 marks a report already registered by another user; 0x20 allows the check
                // against ALREADY_REGISTERED_BY_USER below.
                if (registeredByOtherUser) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            status = null;
            reporte = null;
            denunciaId = null;
            registeredByOtherUser = false;
            sinDenuncia = false;
        }

        // The status line shows for either already-registered status: ALREADY_REGISTERED_BY_USER
        // sets it here through 0x20, ALREADY_REGISTERED_BY_OTHER_USER through the override below,
        // and any other status or null hides it.
        boolean showStatus = (dirtyFlags & 0x20L) != 0L && status == SendingReportStatus.ALREADY_REGISTERED_BY_USER;
        // The report number is the denuncia id, or the incidente id when there is no denuncia.
        Long nroReporte = (dirtyFlags & 0x10L) != 0L && reporte != null ? reporte.getIncidenteId() : null;
        long bindFlags = dirtyFlags & 0x7L;
        if (bindFlags != 0L) {
            if (!sinDenuncia) {
                // Example: denunciaId 15 gives number 15; denunciaId null with incidenteId 8 gives
                // 8; both null leaves nroReporte null.
                nroReporte = denunciaId;
            }
            if (registeredByOtherUser) {
                showStatus = true;
            }
        } else {
            // With no base bit set nothing is written below, so these values are never applied.
            nroReporte = null;
            showStatus = false;
        }

        if (bindFlags != 0L) {
            ViewExtensionsKt.setVisible(this.tvStatus, showStatus);
            TextView view = this.tvMessage;
            String message;
            // The branches follow the enum's ordinal, so reordering SendingReportStatus changes
            // which message appears. Case 0 takes no number; cases 1 to 3 format nroReporte into
            // the string. With no status yet (null) the first message shows.
            switch (status == null ? 0 : status.ordinal()) {
                case 0:
                    message = view.getContext().getString(R.string.reporte_creado_1);
                    break;
                case 1:
                    message = view.getContext().getString(R.string.reporte_creado_2, nroReporte);
                    break;
                case 2:
                    message = view.getContext().getString(R.string.reporte_creado_3, nroReporte);
                    break;
                case 3:
                    message = view.getContext().getString(R.string.reporte_creado_4, nroReporte);
                    break;
                // Any ordinal above 3 reaches this throw.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // The chosen string is passed through HtmlTextFormatter.format, and the result is set
            // on tvMessage.
            view.setText(HtmlTextFormatter.format(message));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((ReporteCreateViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
