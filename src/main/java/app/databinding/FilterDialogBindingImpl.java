/*
 * Keeps seven estado buttons in step with a FilterDialogViewModel and sends their clicks back to
 * it. Setters and flow emissions only OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock and writes the views. The
 * model's estado StateFlow is observed through local field slot 0 and registered again on every
 * selection pass, so its emissions come back through onFieldChange as bit 0x1. Each button's
 * ClickListener carries a fixed source id that onClick turns into an Estado, reading the model
 * only at click time.
 */
package app.databinding;

import kotlinx.coroutines.flow.StateFlow;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.binding.adapters.ViewExtensionsKt;
import callback.ClickListener;
import com.google.android.material.button.MaterialButton;
import com.alvavik.municiudadano_cordoba.domain.model.Estado;
import com.alvavik.municiudadano_cordoba.presentation.reporte_historial.viewmodels.FilterDialogViewModel;
import com.alvavik.municiudadano_cordoba.BR;

/**
 * Filter dialog with one button per Estado. The button matching the selected estado is marked
 * selected and a click selects that estado.
 */
public final class FilterDialogBindingImpl extends FilterDialogBinding implements ClickListener.ClickHandler {

    /**
     * Views with ids but no expressions, held in slots 8 to 10.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with the
     * full-refresh bit 0x4.
     */
    public long mDirtyFlags = -1L;
    /**
     * The button fields alias the superclass's firstButton to seventhButton in this order, so
     * firstButton is the Desconocido button and seventhButton the Auditado one.
     */
    public final MaterialButton btnDesconocido;
    public final MaterialButton btnEnviado;
    public final MaterialButton btnPlanificado;
    public final MaterialButton btnReparado;
    public final MaterialButton btnCalificado;
    public final MaterialButton btnDesestimado;
    public final MaterialButton btnAuditado;
    /**
     * There is one listener per button, each built with the source id that onClick maps to that
     * button's Estado. They are created once and attached only in a full-refresh pass.
     */
    public final ClickListener clickListenerAuditado;
    public final ClickListener clickListenerCalificado;
    public final ClickListener clickListenerPlanificado;
    public final ClickListener clickListenerDesconocido;
    public final ClickListener clickListenerDesestimado;
    public final ClickListener clickListenerReparado;
    public final ClickListener clickListenerEnviado;

    static {
        // mapBindings finds these views by id and stores them at the given index, clear of slot 0
        // (the root) and slots 1 to 7 (the buttons).
        sViewsWithIds.put(com.alvavik.municiudadano_cordoba.R.id.guideline1, 8);
        sViewsWithIds.put(com.alvavik.municiudadano_cordoba.R.id.guideline2, 9);
        sViewsWithIds.put(com.alvavik.municiudadano_cordoba.R.id.tvTitulo, 10);
    }

    public FilterDialogBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // 11 is the highest slot (10) plus one.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, null, sViewsWithIds));
    }

    private FilterDialogBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slots 1 to 7 hold the buttons in Desconocido, Enviado, Planificado, Reparado,
        // Calificado, Desestimado, Auditado order, the same order as source ids 1 to 7.
        super(dataBindingComponent, view, (MaterialButton) array[1], (MaterialButton) array[2], (MaterialButton) array[3], (MaterialButton) array[4], (MaterialButton) array[5], (MaterialButton) array[6], (MaterialButton) array[7]);
        this.btnDesconocido = this.firstButton;
        this.btnEnviado = this.secondButton;
        this.btnPlanificado = this.thirdButton;
        this.btnReparado = this.fourthButton;
        this.btnCalificado = this.fifthButton;
        this.btnDesestimado = this.sixthButton;
        this.btnAuditado = this.seventhButton;
        // The views already sit in their slots, so the layout tags mapBindings used to find them
        // are cleared.
        this.btnDesconocido.setTag(null);
        this.btnEnviado.setTag(null);
        this.btnPlanificado.setTag(null);
        this.btnReparado.setTag(null);
        this.btnCalificado.setTag(null);
        this.btnDesestimado.setTag(null);
        this.btnAuditado.setTag(null);
        ((ConstraintLayout) array[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so the library can find it
        // from that view.
        view.setTag(com.alvavik.municiudadano_cordoba.R.id.dataBinding, this);
        // Source ids 1 to 7 must match the cases in onClick. Each id selects exactly one Estado.
        this.clickListenerAuditado = new ClickListener(this, 7);
        this.clickListenerCalificado = new ClickListener(this, 5);
        this.clickListenerPlanificado = new ClickListener(this, 3);
        this.clickListenerDesconocido = new ClickListener(this, 1);
        this.clickListenerDesestimado = new ClickListener(this, 6);
        this.clickListenerReparado = new ClickListener(this, 4);
        this.clickListenerEnviado = new ClickListener(this, 2);
        // Runs after every field is assigned. It sets bit 0x4 and schedules the first pass, which
        // both selects a button and attaches the listeners.
        this.invalidateAll();
    }

    @Override
    public final void setModel(FilterDialogViewModel obj) {
        // The model is stored before the bit is set, so the pass scheduled below reads the new
        // model.
        this.mModel = obj;
        synchronized (this) {
            // Bit 0x2 is inside the 0x7 mask, so a new model re-reads the estado flow. BR.model is the
            // property id passed to notifyPropertyChanged.
            this.mDirtyFlags |= 0x2;
        }
        // Observers of this binding hear that the model variable changed. The views themselves
        // change only in the later pass that requestRebind schedules.
        this.notifyPropertyChanged(BR.model);
        this.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId) {
        // With no model set, a click changes nothing.
        switch (sourceId) {
            case 1: {
                // Each case reads mModel at click time, so a model set after the listeners were
                // attached is still used.
                final FilterDialogViewModel viewModel = this.mModel;
                if (viewModel != null) {
                    viewModel.setEstadoSelected(Estado.DESCONOCIDO);
                }
                break;
            }
            case 2: {
                final FilterDialogViewModel viewModel2 = this.mModel;
                if (viewModel2 != null) {
                    viewModel2.setEstadoSelected(Estado.ENVIADO_1);
                }
                break;
            }
            // Example: a tap on btnPlanificado runs clickListenerPlanificado, built with id 3, and
            // lands here, passing PLANIFICADO_1 to the model.
            case 3: {
                final FilterDialogViewModel viewModel3 = this.mModel;
                if (viewModel3 != null) {
                    viewModel3.setEstadoSelected(Estado.PLANIFICADO_1);
                }
                break;
            }
            case 4: {
                final FilterDialogViewModel viewModel4 = this.mModel;
                if (viewModel4 != null) {
                    viewModel4.setEstadoSelected(Estado.REPARADO_1);
                }
                break;
            }
            case 5: {
                final FilterDialogViewModel viewModel5 = this.mModel;
                if (viewModel5 != null) {
                    viewModel5.setEstadoSelected(Estado.CALIFICADO);
                }
                break;
            }
            case 6: {
                final FilterDialogViewModel viewModel6 = this.mModel;
                if (viewModel6 != null) {
                    viewModel6.setEstadoSelected(Estado.DESESTIMADO_1);
                }
                break;
            }
            case 7: {
                final FilterDialogViewModel viewModel7 = this.mModel;
                if (viewModel7 != null) {
                    viewModel7.setEstadoSelected(Estado.AUDITADO);
                }
                break;
            }
            // Any id outside 1 to 7 is ignored.
            default:
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a setter that runs during this pass leaves its
        // bit for a later pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final FilterDialogViewModel viewModel = this.mModel;
        // Only desconocido gets a default here because the else branch below skips it. No flag
        // value reaches a button unless n is nonzero.
        boolean desconocido = false;
        // 0x7 is the estado flow (0x1), the model (0x2) or a full refresh (0x4).
        final long n = dirtyFlags & 0x7L;
        boolean enviado1;
        boolean reparado1;
        boolean calificado;
        boolean planificado1;
        boolean auditado;
        boolean desestimado1;
        if (n != 0L) {
            Estado estado = null;
            StateFlow estadoFlow;
            if (viewModel != null) {
                estadoFlow = viewModel.getEstadoFlow();
            } else {
                estadoFlow = null;
            }
            // Slot 0 is the only slot onFieldChange accepts. A null flow unregisters it.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, estadoFlow);
            if (estadoFlow != null) {
                // Example: a value of REPARADO_1 makes only reparado1 true, so the block below
                // marks btnReparado selected and the other six unselected.
                estado = (Estado) estadoFlow.getValue();
            }
            // A null estado leaves every button unselected.
            enviado1 = estado == Estado.ENVIADO_1;
            reparado1 = estado == Estado.REPARADO_1;
            calificado = estado == Estado.CALIFICADO;
            planificado1 = estado == Estado.PLANIFICADO_1;
            desconocido = estado == Estado.DESCONOCIDO;
            auditado = estado == Estado.AUDITADO;
            desestimado1 = estado == Estado.DESESTIMADO_1;
        } else {
            enviado1 = false;
            desestimado1 = false;
            reparado1 = false;
            calificado = false;
            planificado1 = false;
            auditado = false;
        }
        if (n != 0L) {
            // All seven buttons are written each pass, so the previously selected button is
            // cleared as the new one is marked.
            ViewExtensionsKt.setSelected(this.btnDesconocido, desconocido);
            ViewExtensionsKt.setSelected(this.btnEnviado, enviado1);
            ViewExtensionsKt.setSelected(this.btnPlanificado, planificado1);
            ViewExtensionsKt.setSelected(this.btnReparado, reparado1);
            ViewExtensionsKt.setSelected(this.btnCalificado, calificado);
            ViewExtensionsKt.setSelected(this.btnDesestimado, desestimado1);
            ViewExtensionsKt.setSelected(this.btnAuditado, auditado);
        }
        // Listeners are set only on full refresh. They read the model when clicked, so a new model
        // needs no re-attach.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.btnDesconocido.setOnClickListener(this.clickListenerDesconocido);
            this.btnEnviado.setOnClickListener(this.clickListenerEnviado);
            this.btnPlanificado.setOnClickListener(this.clickListenerPlanificado);
            this.btnReparado.setOnClickListener(this.clickListenerReparado);
            this.btnCalificado.setOnClickListener(this.clickListenerCalificado);
            this.btnDesestimado.setOnClickListener(this.clickListenerDesestimado);
            this.btnAuditado.setOnClickListener(this.clickListenerAuditado);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any stored bit counts as pending, including a flow emission that has not been bound
            // yet.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: pending bits 0x1 and 0x2 are dropped, but 0x4 is
            // inside the 0x7 mask, so their work still runs.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = false;
        // Only slot 0, the estado flow, is observed, and only a whole-value change (fieldId 0)
        // marks it dirty.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
                changed = true;
            }
        }
        // Returning true tells the library this change needs a rebind. Any other field id returns
        // false without touching the flags.
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the model variable exists in this layout. Other ids return false, and a value of
        // another type fails at the cast.
        if (BR.model == variableId) {
            setModel((FilterDialogViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
