/*
 * Binds the fourth report-create screen to a ReporteCreate4ViewModel. setModel and the flow
 * callbacks routed by onFieldChange only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits, reads the model's StateFlows, registers each in a fixed
 * slot, and updates the progress bars, ivBanner, the included layout and the enabled state of
 * secondButton. The button state comes from a chain in which each step adds a local bit that opens
 * the next one: the first-location value, then the area flow, then the selected identifier, then
 * the responsable flow and the model's blocked field. The included binding shares this binding's
 * lifecycle owner, invalidation, pending check and binding pass.
 */
package app.databinding;

import kotlinx.coroutines.flow.StateFlow;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alvavik.municiudadano_cordoba.domain.model.Area;
import com.alvavik.municiudadano_cordoba.domain.model.Identificador;
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate4ViewModel;

import java.util.List;

import app.binding.adapters.ViewExtensionsKt;
import com.alvavik.municiudadano_cordoba.BR;

/**
 * Binding for the fourth report-create layout. Views come from the slots that mapBindings fills,
 * and each bit of mDirtyFlags marks one input whose views must be rebound.
 */
public final class ReporteCreate4BindingImpl extends ReporteCreate4Binding {

    /**
     * Sized for 16 slots. Only the root (index 0) declares an include: selector_map_type bound
     * into slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits set until the constructor's invalidateAll replaces them, so nothing counts as clean
     * before the first bind.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 2, kept here because the base class does not take it. It receives the map marker on
     * model changes.
     */
    public final ImageView ivBanner;

    static {
        String[] layouts = {"selector_map_type"};
        int[] indexes = {5};
        int[] layoutIds = {com.alvavik.municiudadano_cordoba.R.layout.selector_map_type};
        // The three arrays are parallel, so each include needs an entry at the same position in
        // all of them.
        sIncludes.layouts[0] = layouts;
        sIncludes.indexes[0] = indexes;
        sIncludes.layoutIds[0] = layoutIds;
        // Views with an id but no binding expression. Each value is that view's index in the array
        // that mapBindings returns (6 to 15).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alvavik.municiudadano_cordoba.R.id.toolbar, 6);
        sViewsWithIds.put(com.alvavik.municiudadano_cordoba.R.id.tvTitulo, 7);
        sViewsWithIds.put(com.alvavik.municiudadano_cordoba.R.id.tilDireccion, 8);
        sViewsWithIds.put(com.alvavik.municiudadano_cordoba.R.id.etDireccion, 9);
        sViewsWithIds.put(com.alvavik.municiudadano_cordoba.R.id.map, 10);
        sViewsWithIds.put(com.alvavik.municiudadano_cordoba.R.id.fabMapType, 11);
        sViewsWithIds.put(com.alvavik.municiudadano_cordoba.R.id.fabInfo, 12);
        sViewsWithIds.put(com.alvavik.municiudadano_cordoba.R.id.lytInfo, 13);
        sViewsWithIds.put(com.alvavik.municiudadano_cordoba.R.id.tvInfo, 14);
        sViewsWithIds.put(com.alvavik.municiudadano_cordoba.R.id.btnCambioArea, 15);
    }

    public ReporteCreate4BindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // The count 16 must be the highest slot (15) plus one, or the casts in the next
        // constructor would index past the array.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private ReporteCreate4BindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Indexes follow the slots above. Index 5 holds the included layout's binding rather than
        // a plain view.
        super(dataBindingComponent, view, (MaterialButton) array[15], (MaterialButton) array[3], (TextInputEditText) array[9], (FloatingActionButton) array[12], (FloatingActionButton) array[11], (LinearLayout) array[13], (ProgressBar) array[1], (ProgressBar) array[4], (AbstractToggleBinding) array[5], (TextInputLayout) array[8], (Toolbar) array[6], (TextView) array[14], (TextView) array[7]);
        // Tags are cleared on the root and on the views in slots 1 to 4, which carry binding
        // expressions. The id-only views in slots 6 to 15 keep their tags.
        this.secondButton.setTag(null);
        ((ConstraintLayout) array[0]).setTag(null);
        this.ivBanner = (ImageView) array[2];
        this.ivBanner.setTag(null);
        this.firstProgress.setTag(null);
        this.secondProgress.setTag(null);
        final ViewDataBinding loaderInclude = this.loaderInclude;
        if (loaderInclude != null) {
            // Links the include to this parent so its rebind requests go through this binding.
            setContainedBinding(loaderInclude);
        }
        // Lets a lookup from the root view return this instance.
        view.setTag(com.alvavik.municiudadano_cordoba.R.id.dataBinding, this);
        // Starts from the full-refresh bit so the first executeBindings sets every bound view.
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // super stores the owner that the StateFlow registrations in executeBindings use to
        // collect their flows.
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner so its observers follow the same lifecycle.
        this.loaderInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setModel(ReporteCreate4ViewModel obj) {
        // Written before the bit is set, so a pass that sees 0x100 reads the new model.
        this.mModel = obj;
        synchronized (this) {
            // Every model-reading mask in executeBindings contains 0x100, so a new model refetches
            // all flows. BR.model is the property id passed to notifyPropertyChanged.
            this.mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(BR.model);
        this.requestRebind();
    }

    /**
     * These helpers count only fieldId 0, a whole-value change, and return true to ask for a
     * rebind. Other ids return false with the flags untouched. Which local slot reaches each
     * helper is fixed by the switch in onFieldChange.
     */
    public final boolean onChangeModelCanSubmit(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4;
            return true;
        }
    }

    /**
     * 0x40 lies in both 0x348 and 0x3D1, so a first-location change refreshes the second progress
     * bar and the button state.
     */
    public final boolean onChangeModelFirstLocationFlow(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40;
            return true;
        }
    }

    /**
     * 0x10 reaches the selected flow only indirectly. It re-runs the 0x3D1 block, which may add
     * 0x20000, and the selected flow is read only when the area flow then holds null.
     */
    public final boolean onChangeModelSelectedFlow(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10;
            return true;
        }
    }

    /**
     * 0x2 lies only in 0x302 among the view masks, so this change refreshes just firstProgress.
     */
    public final boolean onChangeModelDireccionLoadingFlow(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2;
            return true;
        }
    }

    /**
     * 0x8 lies in 0x348, which rewrites secondProgress and, when not loading, re-reads the
     * first-location flow.
     */
    public final boolean onChangeModelLoadingFlow(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8;
            return true;
        }
    }

    /**
     * 0x20 lies in 0x320, so this change reaches only the included layout's setSelected.
     */
    public final boolean onChangeModelExemptFlow(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20;
            return true;
        }
    }

    /**
     * 0x80 lies in 0x3D1, so a new area value recomputes the whole button chain.
     */
    public final boolean onChangeModelAreaRecoleccionFlow(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80;
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared under the lock. A change that arrives while binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once after taking the flags, so every block uses the same model. With a null model
        // every flow below is null and every value takes its default.
        final ReporteCreate4ViewModel viewModel = this.mModel;
        final Boolean noValue = null;
        Area area;
        TipoReclamo tipoReclamo;
        boolean direccionLoading;
        boolean loading;
        Boolean exempt;
        StateFlow firstLocationFlow;
        Boolean firstLocation;
        boolean firstLocationValue;
        boolean notFirstLocation;
        bindFlows: {
            // 0x3FB covers the model bits (0x100, 0x200) and the flow bits except 0x4. With none
            // of them set, every value keeps its default.
            if ((0x3FBL & dirtyFlags) != 0L) {
                // area and tipoReclamo are plain fields, not observed, so they are read only when
                // the model itself changes.
                if ((dirtyFlags & 0x300L) != 0L && viewModel != null) {
                    area = viewModel.getArea();
                    tipoReclamo = viewModel.getTipoReclamo();
                } else {
                    area = null;
                    tipoReclamo = null;
                }
                // Entered on a model change or on a direccion-loading emission (0x2).
                if ((dirtyFlags & 0x302L) != 0L) {
                    StateFlow direccionLoadingFlow;
                    if (viewModel != null) {
                        direccionLoadingFlow = viewModel.getDireccionLoadingFlow();
                    } else {
                        direccionLoadingFlow = null;
                    }
                    // Registers slot 1. A null flow unregisters the slot, so a missing model stops
                    // observation.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, direccionLoadingFlow);
                    // safeUnbox turns a null value into false.
                    direccionLoading = ViewDataBinding.safeUnbox(direccionLoadingFlow != null ? (Boolean) direccionLoadingFlow.getValue() : null);
                } else {
                    direccionLoading = false;
                }
                // 0x348 covers a model change, a loading emission (0x8) and a first-location
                // emission (0x40).
                final long loadingDirty = dirtyFlags & 0x348L;
                if (loadingDirty != 0L) {
                    StateFlow loadingFlow;
                    if (viewModel != null) {
                        loadingFlow = viewModel.getLoadingFlow();
                    } else {
                        loadingFlow = null;
                    }
                    // Slot 3 must stay the loading flow, since case 3 of onFieldChange turns its
                    // emissions into bit 0x8.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 3, loadingFlow);
                    loading = ViewDataBinding.safeUnbox(loadingFlow != null ? (Boolean) loadingFlow.getValue() : null);
                    if (loadingDirty != 0L) {
                        // 0x400 (not loading) forces the first-location value to be read below,
                        // because the second progress bar then depends on it.
                        if (loading) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                } else {
                    loading = false;
                }
                // Entered on a model change or on an exempt emission (0x20).
                if ((dirtyFlags & 0x320L) != 0L) {
                    StateFlow exemptFlow;
                    if (viewModel != null) {
                        exemptFlow = viewModel.getExemptFlow();
                    } else {
                        exemptFlow = null;
                    }
                    // Slot 5 pairs with case 5 of onFieldChange and bit 0x20.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 5, exemptFlow);
                    if (exemptFlow != null) {
                        // The value stays boxed and may be null. It is read only for the include.
                        exempt = (Boolean) exemptFlow.getValue();
                    } else {
                        exempt = null;
                    }
                } else {
                    exempt = null;
                }
                // 0x3D1 includes the slots for responsable (0x1), selected (0x10), first location
                // (0x40) and area list (0x80). A change in any of them recomputes the button.
                final long firstLocationDirty = dirtyFlags & 0x3D1L;
                if (firstLocationDirty != 0L) {
                    if (viewModel != null) {
                        firstLocationFlow = viewModel.getFirstLocationFlow();
                    } else {
                        firstLocationFlow = null;
                    }
                    // Slot 6 pairs with case 6 and bit 0x40. The 0x400 block below registers the
                    // same slot with the model's flow.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 6, firstLocationFlow);
                    if (firstLocationFlow != null) {
                        firstLocation = (Boolean) firstLocationFlow.getValue();
                    } else {
                        firstLocation = null;
                    }
                    // A null flow or a null value gives firstLocationValue false, and so
                    // notFirstLocation true.
                    firstLocationValue = ViewDataBinding.safeUnbox(firstLocation);
                    notFirstLocation = !firstLocationValue;
                    if (firstLocationDirty != 0L) {
                        // 0x20000 (past the first location) gates the area-list and submit
                        // computation below.
                        if (notFirstLocation) {
                            dirtyFlags |= 0x20000L;
                        } else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                    // Keeps the first-location values. Every other path falls through and resets
                    // them to their defaults.
                    break bindFlows;
                }
            } else {
                area = null;
                tipoReclamo = null;
                exempt = null;
                loading = false;
                direccionLoading = false;
            }
            firstLocationFlow = null;
            firstLocation = null;
            firstLocationValue = false;
            notFirstLocation = false;
        }
        boolean hasAreaRecoleccion;
        // Entered when loading is false (0x400) or the first-location value is false (0x20000),
        // and each inner block tests its own bit. For example, loading false with the value false
        // sets both bits, so the first-location flow is re-read and the area flow is read.
        if ((dirtyFlags & 0x20400L) != 0L) {
            if ((0x400L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    firstLocationFlow = viewModel.getFirstLocationFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, firstLocationFlow);
                // With a null model the flow from the block above is reused. If that is also null,
                // the earlier boxed value is used.
                firstLocationValue = ViewDataBinding.safeUnbox(firstLocationFlow != null ? (Boolean) firstLocationFlow.getValue() : firstLocation);
            }
            final long areaRecoleccionDirty = dirtyFlags & 0x20000L;
            if (areaRecoleccionDirty != 0L) {
                StateFlow areaRecoleccionFlow;
                if (viewModel != null) {
                    areaRecoleccionFlow = viewModel.getAreaRecoleccionFlow();
                } else {
                    areaRecoleccionFlow = null;
                }
                // Slot 7 pairs with case 7 and bit 0x80.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, areaRecoleccionFlow);
                // Only null versus non-null counts: a collection area found for the place.
                hasAreaRecoleccion = (areaRecoleccionFlow != null ? areaRecoleccionFlow.getValue() : null) != null;
                if (areaRecoleccionDirty != 0L) {
                    if (hasAreaRecoleccion) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                hasAreaRecoleccion = false;
            }
        } else {
            hasAreaRecoleccion = false;
        }
        // Example: loading true shows the bar; loading false follows first location. When neither
        // loading bit is dirty the value is false.
        final boolean showSecondProgress = (dirtyFlags & 0x348L) != 0L ? loading ? true : firstLocationValue : false;
        // 0x4000 means the area flow was read and held null. Only then does the selected
        // identifier matter, so with an area present this flow is not read.
        final long selectedDirty = dirtyFlags & 0x4000L;
        boolean hasSelected;
        if (selectedDirty != 0L) {
            StateFlow selectedFlow;
            if (viewModel != null) {
                selectedFlow = viewModel.getSelectedFlow();
            } else {
                selectedFlow = null;
            }
            // Slot 4 matches case 4 of onFieldChange, which sets 0x10.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, selectedFlow);
            // Only whether an identifier is selected counts. 0x80000 then leads to reading the
            // responsable flow.
            hasSelected = (selectedFlow != null ? (Identificador) selectedFlow.getValue() : null) != null;
            if (selectedDirty != 0L) {
                if (hasSelected) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            hasSelected = false;
        }
        boolean buttonEnabled;
        boolean canSubmit;
        // 0x80000 means an identifier is selected, so the responsable flow is read only in that
        // case.
        if ((dirtyFlags & 0x80000L) != 0L) {
            StateFlow responsableMunicipalFlow;
            if (viewModel != null) {
                responsableMunicipalFlow = viewModel.getResponsableMunicipalFlow();
            } else {
                responsableMunicipalFlow = null;
            }
            buttonEnabled = false;
            // Slot 0 pairs with the inline case 0 of onFieldChange, which sets 0x1.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, responsableMunicipalFlow);
            // A null flow or a null value unboxes to false.
            canSubmit = ViewDataBinding.safeUnbox(responsableMunicipalFlow != null ? (Boolean) responsableMunicipalFlow.getValue() : noValue);
        } else {
            buttonEnabled = false;
            canSubmit = false;
        }
        // The responsable value survives only when there is no area list (0x4000) and an
        // identifier is selected.
        if ((dirtyFlags & 0x4000L) == 0L || !hasSelected) {
            canSubmit = false;
        }
        final long submitDirty = dirtyFlags & 0x20000L;
        // A present area list allows submission whatever the responsable value.
        if (submitDirty != 0L) {
            if (hasAreaRecoleccion) {
                canSubmit = true;
            }
            if (submitDirty != 0L) {
                if (canSubmit) {
                    // Of the two outcome bits only 0x1000 is tested below, where it leads to
                    // reading the model's blocked field.
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            // Without 0x20000 the first-location value was true or was not read, so submission is
            // not considered in this pass.
            canSubmit = false;
        }
        // When canSubmit is false, the model's blocked field decides; a null model counts as not
        // blocked. This requires bit 0x20000, otherwise the result is false.
        boolean submitAllowed = (dirtyFlags & 0x1000L) != 0L ? !(viewModel != null ? viewModel.getBlocked() : false) : false;
        if ((dirtyFlags & 0x20000L) != 0L) {
            if (canSubmit) {
                submitAllowed = true;
            }
        } else {
            submitAllowed = false;
        }
        // Example with notFirstLocation true, the area flow null, an identifier selected,
        // responsable false and blocked false. 0x4000 and 0x80000 are added, canSubmit stays
        // false, and 0x1000 leads to reading blocked. submitAllowed then becomes true and the
        // button is enabled, while with blocked true it is disabled.
        final long buttonDirty = 0x3D1L & dirtyFlags;
        // Before the first location the button stays disabled, whatever the submit state.
        if (buttonDirty != 0L && notFirstLocation) {
            buttonEnabled = submitAllowed;
        }
        if (buttonDirty != 0L) {
            // This runs whenever a 0x3D1 bit is pending. When notFirstLocation is false the button
            // is set to false rather than left alone.
            this.secondButton.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 0x300L) != 0L) {
            // Redrawn only on a model change, since area and tipoReclamo are not observed.
            ViewExtensionsKt.setMapMarker(this.ivBanner, area, tipoReclamo, true);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            // A null model or a null value gives false.
            ViewExtensionsKt.setVisible(this.firstProgress, direccionLoading);
        }
        if ((dirtyFlags & 0x348L) != 0L) {
            ViewExtensionsKt.setVisible(this.secondProgress, showSecondProgress);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            // A null model or a null value reaches setSelected as null.
            this.loaderInclude.setSelected(exempt);
        }
        // Runs the include's pending bindings in the same pass so both stay in step.
        executeBindingsOn(this.loaderInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending when this binding has any bit set or the included layout reports pending work,
        // so callers see both as one unit.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.loaderInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x200 is the full-refresh bit. Every model-reading mask contains it, so all values
            // are recomputed.
            this.mDirtyFlags = 512L;
        }
        // The include is invalidated as well, so executeBindingsOn in the next pass rebinds all of
        // its views.
        this.loaderInclude.invalidateAll();
        // requestRebind schedules executeBindings, which runs the include's pass through
        // executeBindingsOn.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean b = false;
        // Slots map to bits as follows: 0 responsable 0x1, 1 direccion loading 0x2, 2 canSubmit
        // 0x4, 3 loading 0x8, 4 selected 0x10, 5 exempt 0x20, 6 first location 0x40, 7 area 0x80.
        // Each slot number must equal the one passed to updateStateFlowRegistration for that flow.
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the responsable flow. It follows the same fieldId 0 rule as the
                // helpers but is handled inline.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1;
                        b = true;
                    }
                }
                return b;
            }
            case 1: {
                return this.onChangeModelDireccionLoadingFlow(fieldId);
            }
            case 2: {
                return this.onChangeModelCanSubmit(fieldId);
            }
            case 3: {
                return this.onChangeModelLoadingFlow(fieldId);
            }
            case 4: {
                return this.onChangeModelSelectedFlow(fieldId);
            }
            case 5: {
                return this.onChangeModelExemptFlow(fieldId);
            }
            case 6: {
                return this.onChangeModelFirstLocationFlow(fieldId);
            }
            case 7: {
                return this.onChangeModelAreaRecoleccionFlow(fieldId);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.model is accepted. Any other id returns false and leaves mModel unchanged.
        if (BR.model == variableId) {
            setModel((ReporteCreate4ViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
