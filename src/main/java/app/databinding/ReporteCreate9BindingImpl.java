/*
 * Concrete binding for a screen that offers option cards per area. The constructor maps the layout
 * into 27 slots and hands fourteen cards, the toolbar and two text views to the base class. It
 * also keeps seven Group views, creates fourteen ClickListener objects that each carry a callback
 * id and have this binding as handler, and calls invalidateAll(). setViewModel() and
 * invalidateAll() set dirty bits and request a rebind. executeBindings() then reads the view
 * model's area, shows only the groups tied to that area, sets the area text and, on the first
 * pass, wires each card to a listener. onClick() turns a callback id into an area, a complaint
 * type or a responsible choice on the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.Area;
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate9ViewModel;

import app.binding.adapters.ViewExtensionsKt;

import callback.ClickListener;
import com.alvavik.municiudadano_cordoba.BR;

/**
 * Binding for fourteen option cards and the area-specific groups; every card click is routed
 * through onClick.
 */
public final class ReporteCreate9BindingImpl extends ReporteCreate9Binding implements ClickListener.ClickHandler {

    /**
     * Assigns slots 23 to 26 to views found by id; the guideline slots 24 and 25 are filled but
     * never read.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.toolbar, 23);
        sViewIds.put(R.id.guideline1, 24);
        sViewIds.put(R.id.guideline2, 25);
        sViewIds.put(R.id.tvTitulo2, 26);
    }

    /**
     * Bit 1 means viewModel changed and bit 2 means first bind. Bits 4 to 512 are scratch flags
     * that executeBindings() sets only on its local copy during one pass.
     */
    public long dirtyFlags = -1;
    /**
     * Group views whose visibility executeBindings() sets from the view model's area; each is
     * looked up once in the constructor.
     */
    public final Group groupColumnaRota;
    public final Group groupArboladoGeneral;
    public final Group groupLuzApagada;
    public final Group groupLuzIntermitente;
    public final Group groupLuzTrabada;

    /**
     * The number in each name is the listener's callback id; executeBindings() decides which card
     * gets which listener.
     */
    public final ClickListener clickListener2;
    public final ClickListener clickListener5;
    public final ClickListener clickListener3;
    public final ClickListener clickListener6;
    public final ClickListener clickListener4;
    public final ClickListener clickListener10;
    public final ClickListener clickListener12;
    public final ClickListener clickListener7;
    public final ClickListener clickListener1;
    public final ClickListener clickListener9;
    public final ClickListener clickListener14;
    public final ClickListener clickListener11;
    public final ClickListener clickListener8;
    public final ClickListener clickListener13;
    public final Group groupRamasAltura;
    public final Group groupPodaRamas;

    public ReporteCreate9BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses 27 slots: 0 is the root, 1 tvArea, 2 to 15 the cards, 16 to 22 the groups, 23 the
        // toolbar and 26 tvTitle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewIds));
    }

    private ReporteCreate9BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cards are passed out of slot order, for example cardOption1 is slot 11 and cardOption6
        // is slot 2, so slot and card numbers differ.
        super(bindingComponent, root, (MaterialCardView) bindings[11], (MaterialCardView) bindings[10], (MaterialCardView) bindings[8], (MaterialCardView) bindings[9], (MaterialCardView) bindings[12], (MaterialCardView) bindings[2], (MaterialCardView) bindings[3], (MaterialCardView) bindings[4], (MaterialCardView) bindings[5], (MaterialCardView) bindings[6], (MaterialCardView) bindings[7], (MaterialCardView) bindings[14], (MaterialCardView) bindings[15], (MaterialCardView) bindings[13], (Toolbar) bindings[23], (TextView) bindings[1], (TextView) bindings[26]);

        // Clears the binding tags that the layout put on each mapped view before the binding
        // itself is stored on the root.
        cardOption1.setTag((Object) null);
        cardOption2.setTag((Object) null);
        cardOption3.setTag((Object) null);
        cardOption4.setTag((Object) null);
        cardOption5.setTag((Object) null);
        cardOption6.setTag((Object) null);
        cardOption7.setTag((Object) null);
        cardOption8.setTag((Object) null);
        cardOption9.setTag((Object) null);
        cardOption10.setTag((Object) null);
        cardOption11.setTag((Object) null);
        cardOption12.setTag((Object) null);
        cardOption13.setTag((Object) null);
        cardOption14.setTag((Object) null);
        // Slot 0 is the root LinearLayout; only its tag is cleared, and it is not kept.
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag((Object) null);
        groupLuzApagada = (androidx.constraintlayout.widget.Group) bindings[16];
        groupLuzApagada.setTag((Object) null);
        groupLuzIntermitente = (androidx.constraintlayout.widget.Group) bindings[17];
        groupLuzIntermitente.setTag((Object) null);
        groupLuzTrabada = (androidx.constraintlayout.widget.Group) bindings[18];
        groupLuzTrabada.setTag((Object) null);
        groupColumnaRota = (androidx.constraintlayout.widget.Group) bindings[19];
        groupColumnaRota.setTag((Object) null);
        groupArboladoGeneral = (androidx.constraintlayout.widget.Group) bindings[20];
        groupArboladoGeneral.setTag((Object) null);
        groupRamasAltura = (androidx.constraintlayout.widget.Group) bindings[21];
        groupRamasAltura.setTag((Object) null);
        groupPodaRamas = (androidx.constraintlayout.widget.Group) bindings[22];
        groupPodaRamas.setTag((Object) null);
        tvArea.setTag((Object) null);
        // Stores this binding on the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);

        // Each listener carries the callback id that onClick switches on. The id does not
        // equal the card number; the mapping is set in executeBindings().
        clickListener10 = new ClickListener(this, 10);
        clickListener6 = new ClickListener(this, 6);
        clickListener2 = new ClickListener(this, 2);
        clickListener13 = new ClickListener(this, 13);
        clickListener11 = new ClickListener(this, 11);
        clickListener7 = new ClickListener(this, 7);
        clickListener14 = new ClickListener(this, 14);
        clickListener8 = new ClickListener(this, 8);
        clickListener4 = new ClickListener(this, 4);
        clickListener12 = new ClickListener(this, 12);
        clickListener3 = new ClickListener(this, 3);
        clickListener9 = new ClickListener(this, 9);
        clickListener5 = new ClickListener(this, 5);
        clickListener1 = new ClickListener(this, 1);
        // Sets the flags to 2, so the first pass wires the cards and computes the area views.
        invalidateAll();
    }

    /**
     * Marks bit 1 so the next executeBindings() recomputes area-dependent visibility and text, then
     * requests a rebind.
     */
    @Override
    public final void setViewModel(ReporteCreate9ViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onClick(int callbackId) {
        // Ids 1 to 8 select a SEMAFORO_ complaint type, ids 9, 10, 13 and 14 select an area, and
        // ids 11 and 12 pass true and false to onTipoResponsableSelected(). Each case reads the
        // view model into a local and does nothing while it is null. An unknown id matches no case
        // and is ignored.
        switch (callbackId) {
            // Id attached to cardOption1.
            case 10: {
                ReporteCreate9ViewModel viewModel = this.viewModel;
                boolean isSet = viewModel != null;
                if (isSet) {
                    viewModel.onAreaSelected(Area.ARBOLADO_PLAZAS_TEMP);
                }
                break;
            }
            // Id attached to cardOption11.
            case 6: {
                ReporteCreate9ViewModel viewModel = this.viewModel;
                boolean isSet = viewModel != null;
                if (isSet) {
                    viewModel.onTipoReclamoSelected(TipoReclamo.SEMAFORO_LUZ_TRABADA);
                }
                break;
            }
            // Id attached to cardOption7.
            case 2: {
                ReporteCreate9ViewModel viewModel = this.viewModel;
                boolean isSet = viewModel != null;
                if (isSet) {
                    viewModel.onTipoReclamoSelected(TipoReclamo.SEMAFORO_LUZ_APAGADA);
                }
                break;
            }
            // Id attached to cardOption12.
            case 13: {
                ReporteCreate9ViewModel viewModel = this.viewModel;
                boolean isSet = viewModel != null;
                if (isSet) {
                    viewModel.onAreaSelected(Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_ALTAS);
                }
                break;
            }
            // Id attached to cardOption5.
            case 11: {
                ReporteCreate9ViewModel viewModel = this.viewModel;
                boolean isSet = viewModel != null;
                if (isSet) {
                    viewModel.onTipoResponsableSelected(true);
                }
                break;
            }
            // Id attached to cardOption3.
            case 7: {
                ReporteCreate9ViewModel viewModel = this.viewModel;
                boolean isSet = viewModel != null;
                if (isSet) {
                    viewModel.onTipoReclamoSelected(TipoReclamo.SEMAFORO_MENSULA_ROTA);
                }
                break;
            }
            // Id attached to cardOption13.
            case 14: {
                ReporteCreate9ViewModel viewModel = this.viewModel;
                boolean isSet = viewModel != null;
                if (isSet) {
                    viewModel.onAreaSelected(Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS);
                }
                break;
            }
            // Id attached to cardOption4.
            case 8: {
                ReporteCreate9ViewModel viewModel = this.viewModel;
                boolean isSet = viewModel != null;
                if (isSet) {
                    viewModel.onTipoReclamoSelected(TipoReclamo.SEMAFORO_PILAR_ROTO);
                }
                break;
            }
            // Id attached to cardOption9.
            case 4: {
                ReporteCreate9ViewModel viewModel = this.viewModel;
                boolean isSet = viewModel != null;
                if (isSet) {
                    viewModel.onTipoReclamoSelected(TipoReclamo.SEMAFORO_LUZ_INTERMITENTE);
                }
                break;
            }
            // Id attached to cardOption14.
            case 12: {
                ReporteCreate9ViewModel viewModel = this.viewModel;
                boolean isSet = viewModel != null;
                if (isSet) {
                    viewModel.onTipoResponsableSelected(false);
                }
                break;
            }
            // Id attached to cardOption8.
            case 3: {
                ReporteCreate9ViewModel viewModel = this.viewModel;
                boolean isSet = viewModel != null;
                if (isSet) {
                    viewModel.onTipoReclamoSelected(TipoReclamo.SEMAFORO_CRUCE_INTERMITENTE);
                }
                break;
            }
            // Id attached to cardOption2.
            case 9: {
                ReporteCreate9ViewModel viewModel = this.viewModel;
                boolean isSet = viewModel != null;
                if (isSet) {
                    viewModel.onAreaSelected(Area.ARBOLADO_VEREDA_TEMP);
                }
                break;
            }
            // Id attached to cardOption10.
            case 5: {
                ReporteCreate9ViewModel viewModel = this.viewModel;
                boolean isSet = viewModel != null;
                if (isSet) {
                    viewModel.onTipoReclamoSelected(TipoReclamo.SEMAFORO_CRUCE_TRABADO);
                }
                break;
            }
            // Id attached to cardOption6.
            case 1: {
                ReporteCreate9ViewModel viewModel = this.viewModel;
                boolean isSet = viewModel != null;
                if (isSet) {
                    viewModel.onTipoReclamoSelected(TipoReclamo.SEMAFORO_CRUCE_APAGADO);
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // Copies and clears under the lock, so a setViewModel() during this pass schedules
            // another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read once, so the whole pass uses one view model even if setViewModel() runs meanwhile.
        ReporteCreate9ViewModel viewModel = this.viewModel;
        Area area = null;
        boolean areaExcluded = false;
        boolean isLuzIntermitente = false;
        boolean isVeredaMalEstado = false;
        boolean isColumnaRota = false;
        boolean isPodaRamas = false;
        boolean isLuzTrabada = false;
        boolean isArboladoGeneral = false;
        boolean isLuzApagada = false;
        int tvAreaNombre = 0;

        // Bit 1 or 2 means recompute from the view model. With a null view model the area stays
        // null, every flag stays false and areaExcluded is false.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                area = viewModel.getArea();
                // areaExcluded only controls whether tvArea is visible.
                areaExcluded = viewModel.isAreaExcluded();
            }
            // Six groups each follow exactly one area; isVeredaMalEstado instead starts the chain
            // below.
            isLuzIntermitente = area == Area.SEMAFOROS_LUZ_INTERMITENTE;
            isVeredaMalEstado = area == Area.ARBOLADO_VEREDA_MAL_ESTADO;
            isColumnaRota = area == Area.SEMAFOROS_COLUMNA_ROTA;
            isPodaRamas = area == Area.ARBOLADO_PODA_RAMAS_TEMP;
            isLuzTrabada = area == Area.SEMAFOROS_LUZ_TRABADA;
            isArboladoGeneral = area == Area.ARBOLADO_GENERAL;
            isLuzApagada = area == Area.SEMAFOROS_LUZ_APAGADA;
            if ((dirtyFlags & 3) != 0) {
                // Bit 256 records that ARBOLADO_VEREDA_MAL_ESTADO did not match, which lets the
                // next step test ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA.
                if (isVeredaMalEstado) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            // getNombre() yields an int that is passed to setText(int), which treats it as a
            // string resource id.
            tvAreaNombre = area != null ? area.getNombre() : 0;
        }

        // Each step below only checks its own area when none of the earlier ones matched
        boolean isMalEstadoOrLevantamiento = (dirtyFlags & 256) != 0 && area == Area.ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA;
        // When neither bit 1 nor bit 2 is set, the chain results are forced to false, and no view
        // is updated in that case.
        if ((dirtyFlags & 3) != 0) {
            if (isVeredaMalEstado) {
                isMalEstadoOrLevantamiento = true;
            }
            if ((dirtyFlags & 3) != 0) {
                if (isMalEstadoOrLevantamiento) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
        } else {
            isMalEstadoOrLevantamiento = false;
        }

        // Adds ARBOLADO_VEREDA_PROBLEMA_RAMAS_ALTAS to the running OR; it is tested only when bit
        // 64 shows that the earlier areas failed.
        boolean isVeredaOrRamasAltas = (dirtyFlags & 64) != 0 && area == Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_ALTAS;
        if ((dirtyFlags & 3) != 0) {
            if (isMalEstadoOrLevantamiento) {
                isVeredaOrRamasAltas = true;
            }
            if ((dirtyFlags & 3) != 0) {
                if (isVeredaOrRamasAltas) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
        } else {
            isVeredaOrRamasAltas = false;
        }

        // Adds ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS the same way, gated by bit 4.
        boolean isVeredaOrRamas = (dirtyFlags & 4) != 0 && area == Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS;
        if ((dirtyFlags & 3) != 0) {
            if (isVeredaOrRamasAltas) {
                isVeredaOrRamas = true;
            }
            if ((dirtyFlags & 3) != 0) {
                if (isVeredaOrRamas) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
        } else {
            isVeredaOrRamas = false;
        }

        // Last link: ARBOLADO_PODA_RAMAS_ALTURA_TEMP, tested only under bit 16.
        boolean isPodaRamasAltura = (dirtyFlags & 16) != 0 && area == Area.ARBOLADO_PODA_RAMAS_ALTURA_TEMP;
        // True for five areas: ARBOLADO_VEREDA_MAL_ESTADO, ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA,
        // ARBOLADO_VEREDA_PROBLEMA_RAMAS_ALTAS, ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS and
        // ARBOLADO_PODA_RAMAS_ALTURA_TEMP. Example: for RAMAS_BAJAS the steps set 256, 64 and then
        // 4, and the RAMAS_BAJAS test is true and sets 32, so the result is true.
        boolean showArboladoVereda = (dirtyFlags & 3) != 0 ? (isVeredaOrRamas ? true : isPodaRamasAltura) : false;

        // Only the first pass (bit 2) attaches listeners, and the card-to-id mapping is fixed, so
        // a later setViewModel() does not rewire them.
        if ((dirtyFlags & 2) != 0) {
            cardOption1.setOnClickListener(clickListener10);
            cardOption2.setOnClickListener(clickListener9);
            cardOption3.setOnClickListener(clickListener7);
            cardOption4.setOnClickListener(clickListener8);
            cardOption5.setOnClickListener(clickListener11);
            cardOption6.setOnClickListener(clickListener1);
            cardOption7.setOnClickListener(clickListener2);
            cardOption8.setOnClickListener(clickListener3);
            cardOption9.setOnClickListener(clickListener4);
            cardOption10.setOnClickListener(clickListener5);
            cardOption11.setOnClickListener(clickListener6);
            cardOption12.setOnClickListener(clickListener13);
            cardOption13.setOnClickListener(clickListener14);
            cardOption14.setOnClickListener(clickListener12);
        }

        // Applies the computed visibility; groupRamasAltura uses the combined flag, and tvArea is
        // shown according to areaExcluded.
        if ((dirtyFlags & 3) != 0) {
            ViewExtensionsKt.setVisible(groupLuzApagada, isLuzApagada);
            ViewExtensionsKt.setVisible(groupLuzIntermitente, isLuzIntermitente);
            ViewExtensionsKt.setVisible(groupLuzTrabada, isLuzTrabada);
            ViewExtensionsKt.setVisible(groupColumnaRota, isColumnaRota);
            ViewExtensionsKt.setVisible(groupArboladoGeneral, isArboladoGeneral);
            ViewExtensionsKt.setVisible(groupRamasAltura, showArboladoVereda);
            ViewExtensionsKt.setVisible(groupPodaRamas, isPodaRamas);
            tvArea.setText(tvAreaNombre);
            ViewExtensionsKt.setVisible(tvArea, areaExcluded);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True after setViewModel() or invalidateAll() until executeBindings() clears the flags.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Resets the flags to exactly 2, dropping a pending bit 1. The area is still recomputed
     * because the mask 3 in executeBindings() includes bit 2.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        // No observable fields are registered, so no change is handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable exists; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ReporteCreate9ViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
