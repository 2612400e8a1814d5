/*
 * Concrete binding for the message list screen, driven by three StateFlows of MensajesViewModel:
 * the report, the message list and the loading state. executeBindings registers each flow in its
 * observable slot (0, 1, 2), so later emissions call onFieldChange, which sets bit 0x1, 0x2 or
 * 0x4; setViewModel sets 0x8 and invalidateAll sets 0x10. From the snapshot it builds the report
 * title, submits the list to the RecyclerView, toggles the progress bar, and shows the empty-list
 * text only when loading has finished and the list is empty. Bits 0x20 to 0x100 are added during a
 * pass to record which branch each derived value needs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewExtensionsKt;

import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.Reporte;
import com.alvavik.municiudadano_cordoba.presentation.reporte_mensajes.MensajesViewModel;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.alvavik.municiudadano_cordoba.BR;

@SuppressWarnings("unchecked")
public final class MensajesBinding extends BaseMensajesBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is placed by id, in slot 5; mapBindings fills the other slots from the
        // layout's binding tags.
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    // views
    public final TextView reporteTitleView;

    public MensajesBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and five views; the private constructor casts each to its view
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private MensajesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[2]
            , (ProgressBar) bindings[4]
            , (Toolbar) bindings[5]
            , (TextView) bindings[3]
            );
        this.messageList.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // reporteTitleView (slot 1) shows the report title. The base field titleText (slot 3) is used as
        // the empty-list text.
        this.reporteTitleView = (TextView) bindings[1];
        this.reporteTitleView.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone matches every mask in executeBindings, so the first pass
                // recomputes all outputs.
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
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot ids match the registrations in executeBindings: 0 report, 1 messages, 2 loading;
        // any other id is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeViewModelIsLoading(fieldId);
            }
            return onChangeViewModelMensajes(fieldId);
        }
        // fieldId 0 is the whole-value change that a StateFlow emission reports; only that marks
        // the report dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
            }
        }
        return changed;
    }
    /**
     * Marks the loading flow dirty (0x4), which reaches the progress bar and empty-text masks but
     * not the title or list.
     */
    public final boolean onChangeViewModelIsLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Marks the message flow dirty (0x2), which reaches only the list and empty-text masks.
     */
    public final boolean onChangeViewModelMensajes(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(MensajesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new model affects every output, so 0x8 lies inside all the masks; its flows are
            // re-registered in the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so emissions arriving mid-pass set bits for
            // another pass.
            mDirtyFlags = 0;
        }
        MensajesViewModel viewModel = mViewModel;
        boolean emptyTextVisible = false;
        String title = null;
        Reporte reporte;
        Long denunciaId;
        boolean denunciaIdNull;
        StateFlow viewModelMensajes;
        List mensajes;
        boolean loading;
        boolean notLoading;
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 covers the report flow, a new view model and invalidateAll, the inputs of the
            // title.
            long reporteFlags = dirtyFlags & 0x19L;
            if (reporteFlags != 0) {
                StateFlow viewModelReporte;
                if (viewModel != null) {
                    viewModelReporte = viewModel.getReporte();
                } else {
                    viewModelReporte = null;
                }
                // Replaces whatever slot 0 observed before; with no model, null is passed and the
                // slot stops observing.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelReporte);
                if (viewModelReporte != null) {
                    reporte = (Reporte) viewModelReporte.getValue();
                } else {
                    reporte = null;
                }
                if (reporte != null) {
                    denunciaId = reporte.getDenunciaId();
                } else {
                    denunciaId = null;
                }
                // Records which id the title needs: 0x40 when denunciaId is null, so incidenteId
                // is read further down, and 0x20 otherwise.
                denunciaIdNull = denunciaId == null;
                if (reporteFlags != 0) {
                    if (denunciaIdNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            } else {
                reporte = null;
                denunciaId = null;
                denunciaIdNull = false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelMensajes = viewModel.getMensajes();
                } else {
                    viewModelMensajes = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelMensajes);
                if (viewModelMensajes != null) {
                    mensajes = (List) viewModelMensajes.getValue();
                } else {
                    mensajes = null;
                }
            } else {
                viewModelMensajes = null;
                mensajes = null;
            }
            // 0x1e adds the loading flow to the list inputs, because the empty text depends on
            // both loading and the list.
            long loadingFlags = dirtyFlags & 0x1eL;
            if (loadingFlags != 0) {
                StateFlow viewModelIsLoading;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                } else {
                    viewModelIsLoading = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelIsLoading);
                // safeUnbox turns a null Boolean into false, so a missing model or flow counts as
                // not loading.
                loading = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? (Boolean) viewModelIsLoading.getValue() : null);
                notLoading = !loading;
                if (loadingFlags != 0) {
                    // 0x100 means loading has finished, so list emptiness must be computed; 0x80
                    // marks the loading case, where it is not needed.
                    if (notLoading) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            } else {
                loading = false;
                notLoading = false;
            }
        } else {
            reporte = null;
            denunciaId = null;
            viewModelMensajes = null;
            mensajes = null;
            loading = false;
            notLoading = false;
            denunciaIdNull = false;
        }
        boolean mensajesEmpty;
        // When only the loading flow changed, the 0x1a block above skipped the list, so it is
        // fetched here. Example: flags 0x4 with loading false gain 0x100, the list is read, and an
        // empty list gives mensajesEmpty true.
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                viewModelMensajes = viewModel.getMensajes();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelMensajes);
            if (viewModelMensajes != null) {
                mensajes = (List) viewModelMensajes.getValue();
            }
            if (mensajes != null) {
                mensajesEmpty = mensajes.isEmpty();
            } else {
                mensajesEmpty = false;
            }
        } else {
            mensajesEmpty = false;
        }
        // Read only on the 0x40 branch, that is when the report has no denunciaId.
        Long incidenteId = (dirtyFlags & 0x40L) != 0 && reporte != null ? reporte.getIncidenteId() : null;
        long titleFlags = dirtyFlags & 0x19L;
        if (titleFlags != 0) {
            // the title shows the denuncia id, or the incidente id when there is none
            Long reporteId = denunciaIdNull ? incidenteId : denunciaId;
            title = this.reporteTitleView.getResources().getString(R.string.detail_reporte_titulo, reporteId);
        }
        long emptyFlags = dirtyFlags & 0x1eL;
        // While loading, emptyTextVisible stays false, hiding the empty text even when the list is
        // empty.
        if (emptyFlags != 0 && notLoading) {
            emptyTextVisible = mensajesEmpty;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs for any change in the list flow or the model, passing null when there is no
            // model or flow.
            ViewExtensionsKt.submitItems(this.messageList, mensajes);
        }
        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(this.reporteTitleView, title);
        }
        // 0x1c is the loading flow, a new model or invalidateAll; list changes alone leave the
        // progress bar untouched.
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewExtensionsKt.setVisible(this.progressBar, loading);
        }
        if (emptyFlags != 0) {
            ViewExtensionsKt.setVisible(this.titleText, emptyTextVisible);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((MensajesViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
