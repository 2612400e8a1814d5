/*
 * Binds a report-creation screen to a ReporteCreate8ViewModel, showing the icon, title and option
 * groups that match the view model's current TipoReclamo. Setting the view model or calling
 * invalidateAll() marks dirty bits and requests a rebind. executeBindings() then takes and clears
 * those bits, derives each view's state from getTipoReclamo() and writes it out. The four option
 * cards share one ClickListener.ClickHandler, this binding, which turns each card's source id into
 * an onTipoReclamoSelected call. Dirty bits are guarded by the binding's own lock, so flags set
 * while a pass runs are kept for the next pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import callback.ClickListener;
import com.google.android.material.card.MaterialCardView;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate8ViewModel;
import app.binding.adapters.ViewExtensionsKt;
import androidx.appcompat.content.res.AppCompatResources;
import com.alvavik.municiudadano_cordoba.BR;

public final class ReporteCreate8Binding extends BaseReporteCreate8Binding implements ClickListener.ClickHandler {

    /**
     * Maps the ids of views with no binding expression to slots 10 to 15 of the 16-slot array that
     * mapBindings fills; slots 0 to 9 hold the views this binding writes to.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flags: 0x1 viewModel, 0x2 listeners, higher bits track the evaluated tipoReclamo branches
    public long mDirtyFlags = -1L;
    // views
    public final MaterialCardView cvAlumbrado1;
    public final MaterialCardView cvAlumbrado2;
    public final MaterialCardView cvBaldio1;
    public final MaterialCardView cvBaldio2;
    public final ImageView ivIcon;
    public final Group groupBaldio;
    public final Group groupYuyos;
    public final Group groupAlumbrado;
    // listeners
    public final ClickListener mOnClickListener4;
    public final ClickListener mOnClickListener2;
    public final ClickListener mOnClickListener3;
    public final ClickListener mOnClickListener1;

    static {
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.guideline1, 11);
        sViewsWithIds.put(R.id.guideline2, 12);
        sViewsWithIds.put(R.id.tvTitulo2, 13);
        sViewsWithIds.put(R.id.cvYuyos1, 14);
        sViewsWithIds.put(R.id.cvYuyos2, 15);
    }

    public ReporteCreate8Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ReporteCreate8Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialCardView) bindings[5]
            , (MaterialCardView) bindings[6]
            , (MaterialCardView) bindings[2]
            , (MaterialCardView) bindings[3]
            , (MaterialCardView) bindings[14]
            , (MaterialCardView) bindings[15]
            , (Toolbar) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            );
        // These are aliases for the base-class cardOption1 to cardOption4 fields, taken from
        // bindings[5], [6], [2] and [3], so each card can be reached under both names.
        this.cvAlumbrado1 = this.cardOption1;
        this.cvAlumbrado2 = this.cardOption2;
        this.cvBaldio1 = this.cardOption3;
        this.cvBaldio2 = this.cardOption4;
        // Clears the tag on each mapped view once mapBindings has located it.
        this.cvAlumbrado1.setTag(null);
        this.cvAlumbrado2.setTag(null);
        this.cvBaldio1.setTag(null);
        this.cvBaldio2.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.ivIcon = (ImageView) bindings[4];
        this.ivIcon.setTag(null);
        this.groupBaldio = (Group) bindings[7];
        this.groupBaldio.setTag(null);
        this.groupYuyos = (Group) bindings[8];
        this.groupYuyos.setTag(null);
        this.groupAlumbrado = (Group) bindings[9];
        this.groupAlumbrado.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so the library can find it
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mOnClickListener4 = new ClickListener(this, 4);
        mOnClickListener2 = new ClickListener(this, 2);
        mOnClickListener3 = new ClickListener(this, 3);
        mOnClickListener1 = new ClickListener(this, 1);
        // Runs last so the first bind happens only after every field above is assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, replacing the initial -1. Bit 0x2 alone still passes
            // the 0x3 checks, so the first pass reads the view model and attaches the listeners.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void setViewModel(ReporteCreate8ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 makes the next pass re-read getTipoReclamo() and refresh the icon, groups
            // and title, but it does not reattach listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId) {
        // cvBaldio1 (id 1) and cvAlumbrado2 (id 4) send true, while cvBaldio2 (id 2) and
        // cvAlumbrado1 (id 3) send false. With no view model set, a click does nothing.
        switch (sourceId) {
            case 1: {
                ReporteCreate8ViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onTipoReclamoSelected(true);
                }
                break;
            }
            case 2: {
                ReporteCreate8ViewModel viewModel1 = this.mViewModel;
                if (viewModel1 != null) {
                    viewModel1.onTipoReclamoSelected(false);
                }
                break;
            }
            case 3: {
                ReporteCreate8ViewModel viewModel2 = this.mViewModel;
                if (viewModel2 != null) {
                    viewModel2.onTipoReclamoSelected(false);
                }
                break;
            }
            case 4: {
                ReporteCreate8ViewModel viewModel3 = this.mViewModel;
                if (viewModel3 != null) {
                    viewModel3.onTipoReclamoSelected(true);
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a setViewModel call made during this pass
            // sets fresh bits that trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReporteCreate8ViewModel viewModel = this.mViewModel;
        int viewModelTipoReclamoNombre;
        TipoReclamo viewModelTipoReclamo;
        boolean viewModelTipoReclamoAlumbradoSector;
        boolean viewModelTipoReclamoBaldioMantenimiento;
        boolean viewModelTipoReclamoViaPublicaYuyos;
        Drawable viewModelTipoReclamoIcon;

        if ((dirtyFlags & 0x3L) != 0L) {
            if (viewModel != null) {
                // read viewModel.tipoReclamo
                viewModelTipoReclamo = viewModel.getTipoReclamo();
            } else {
                viewModelTipoReclamo = null;
            }
            // read viewModel.tipoReclamo.nombre
            viewModelTipoReclamoNombre = viewModelTipoReclamo != null ? viewModelTipoReclamo.getNombre() : 0;
            viewModelTipoReclamoAlumbradoSector = viewModelTipoReclamo == TipoReclamo.ALUMBRADO_SECTOR_APAGADO;
            viewModelTipoReclamoBaldioMantenimiento = viewModelTipoReclamo == TipoReclamo.BALDIO_MANTENIMIENTO;
            viewModelTipoReclamoViaPublicaYuyos = viewModelTipoReclamo == TipoReclamo.VIA_PUBLICA_YUYOS;
            // The high bits record which side of each comparison was taken: 0x40 means the type is
            // not ALUMBRADO_SECTOR_APAGADO, and 0x10 means it is not BALDIO_MANTENIMIENTO. These
            // bits gate the later checks.
            if ((dirtyFlags & 0x3L) != 0L) {
                if (viewModelTipoReclamoAlumbradoSector) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (viewModelTipoReclamoBaldioMantenimiento) {
                    dirtyFlags |= 0x8L | 0x20L;
                } else {
                    dirtyFlags |= 0x4L | 0x10L;
                }
            }
            // The drawable is resolved on every view-model pass, even when the type is null. Only
            // BALDIO_MANTENIMIENTO picks the first resource, and every other type, null included,
            // gets the second.
            viewModelTipoReclamoIcon = AppCompatResources.getDrawable(ivIcon.getContext(),
                    viewModelTipoReclamoBaldioMantenimiento
                    ? R.drawable.motivo_baldios_mantenimiento_con_cerramiento
                    : R.drawable.motivo_baldios_cerramiento);
        } else {
            viewModelTipoReclamo = null;
            viewModelTipoReclamoIcon = null;
            viewModelTipoReclamoNombre = 0;
            viewModelTipoReclamoAlumbradoSector = false;
            viewModelTipoReclamoBaldioMantenimiento = false;
            viewModelTipoReclamoViaPublicaYuyos = false;
        }

        // only evaluated when the preceding check took the "else" branch
        boolean viewModelTipoReclamoBaldioCerramiento = (dirtyFlags & 0x10L) != 0L
                && viewModelTipoReclamo == TipoReclamo.BALDIO_CERRAMIENTO;
        // Example: for BALDIO_CERRAMIENTO, the mantenimiento test is false, so 0x10 is set and
        // baldioCerramiento becomes true. The sector test is also false, so 0x40 is set, but the
        // plaza test fails.
        boolean viewModelTipoReclamoAlumbradoPlaza = (dirtyFlags & 0x40L) != 0L
                && viewModelTipoReclamo == TipoReclamo.ALUMBRADO_PLAZA_APAGADA;
        boolean groupBaldioVisible;
        boolean groupAlumbradoVisible;
        if ((dirtyFlags & 0x3L) != 0L) {
            // Each group is shown for either of its two types: baldio for MANTENIMIENTO or
            // CERRAMIENTO, alumbrado for SECTOR_APAGADO or PLAZA_APAGADA. Outside a view-model
            // pass both stay false, but they are not applied then.
            groupBaldioVisible = viewModelTipoReclamoBaldioMantenimiento ? true : viewModelTipoReclamoBaldioCerramiento;
            groupAlumbradoVisible = viewModelTipoReclamoAlumbradoSector ? true : viewModelTipoReclamoAlumbradoPlaza;
        } else {
            groupBaldioVisible = false;
            groupAlumbradoVisible = false;
        }

        // Listeners are attached only on passes where 0x2 is pending, which invalidateAll() sets.
        if ((dirtyFlags & 0x2L) != 0L) {
            // Wiring is cross-matched: the alumbrado cards get ids 3 and 4 and the baldio cards
            // get ids 1 and 2, which fixes the booleans handled in onClick.
            this.cvAlumbrado1.setOnClickListener(mOnClickListener3);
            this.cvAlumbrado2.setOnClickListener(mOnClickListener4);
            this.cvBaldio1.setOnClickListener(mOnClickListener1);
            this.cvBaldio2.setOnClickListener(mOnClickListener2);
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // All five views are written together whenever bit 0x1 or 0x2 is pending, so a null
            // view model clears the icon and hides every group.
            this.ivIcon.setImageDrawable(viewModelTipoReclamoIcon);
            ViewExtensionsKt.setVisible(this.groupBaldio, groupBaldioVisible);
            ViewExtensionsKt.setVisible(this.groupYuyos, viewModelTipoReclamoViaPublicaYuyos);
            ViewExtensionsKt.setVisible(this.groupAlumbrado, groupAlumbradoVisible);
            this.titleText.setText(viewModelTipoReclamoNombre);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id other than BR.viewModel, so the caller knows the
        // variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((ReporteCreate8ViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
