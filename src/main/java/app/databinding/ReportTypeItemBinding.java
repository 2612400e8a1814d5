/*
 * Binds one report-type card to a TipoReclamo and a ReporteCreate3ViewModel. Each setter stores
 * its value, marks a dirty bit and requests a rebind. executeBindings later takes and clears the
 * bits under a lock, attaches the click listener and pushes the TipoReclamo's values into the two
 * text views. A card tap returns through ClickListener to onClick, which passes the current
 * TipoReclamo to the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewExtensionsKt;

import callback.ClickListener;

import com.google.android.material.card.MaterialCardView;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate3ViewModel;
import com.alvavik.municiudadano_cordoba.BR;

public final class ReportTypeItemBinding extends AbstractReportTypeBinding implements ClickListener.ClickHandler {
    /**
     * Bit 1 marks a view model change, bit 2 a TipoReclamo change and bit 4 a full invalidation.
     * executeBindings never tests bit 1, because the view model is only read at click time.
     */
    public long mDirtyFlags;
    @NonNull
    public final MaterialCardView cardView;
    public final ClickListener cardClickListener;

    public ReportTypeItemBinding(DataBindingComponent pDataBindingComponent, View pRoot) {
        // No id map is passed, so the three slots are filled from views tagged for binding in the
        // layout. Slot 0 is the card, and slots 1 and 2 are text views.
        this(pDataBindingComponent, pRoot, ViewDataBinding.mapBindings(pDataBindingComponent, pRoot, 3, null, null));
    }

    private ReportTypeItemBinding(DataBindingComponent pDataBindingComponent, View pRoot, Object[] bindings) {
        super(pDataBindingComponent, pRoot, (TextView) bindings[2], (TextView) bindings[1]);
        mDirtyFlags = -1 /*0xFFFFFFFFFFFFFFFF*/;
        cardView = (MaterialCardView) bindings[0];
        cardView.setTag(null);
        this.tvNombre.setTag(null);
        this.tvDescripcion.setTag(null);
        pRoot.setTag(R.id.dataBinding, this);
        // One listener with source id 1; onClick ignores the id, since the card is the only view
        // it is attached to.
        cardClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setTipoReclamo(TipoReclamo TipoReclamo) {
        this.mTipoReclamo = TipoReclamo;
        synchronized (this) {
            // Bit 2 makes the next pass refresh both text views without setting the click listener
            // again.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.tipoReclamo);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(ReporteCreate3ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int pSourceId) {
        ReporteCreate3ViewModel vm = mViewModel;
        TipoReclamo tipoReclamoVar = mTipoReclamo;

        // A null view model drops the tap, but a null TipoReclamo is still passed on.
        boolean hasListener = (vm != null ? true : false);

        if (hasListener) {
            vm.onTipoReclamoSelected(tipoReclamoVar);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means a setter running during this pass
            // marks fresh bits for the next pass rather than losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TipoReclamo tipoReclamo = this.mTipoReclamo;

        // 0x6 selects bits 2 and 4. After setTipoReclamo the flags are 2, and 2 & 6 = 2, so the
        // texts update; after invalidateAll they are 4, also non-zero; after setViewModel alone
        // they are 1, giving 0.
        long dirtyFlagsFlag = dirtyFlags & 0x6L;
        int tipoReclamoGetNombre = 0;
        Integer tipoReclamoGetDescripcion = null;
        if (dirtyFlagsFlag != 0 && tipoReclamo != null) {
            // read tipoReclamo.getNombre() and tipoReclamo.getDescripcion()
            tipoReclamoGetNombre = tipoReclamo.getNombre();
            tipoReclamoGetDescripcion = tipoReclamo.getDescripcion();
        }
        // Only a full invalidation, which the constructor triggers once, attaches the listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardView.setOnClickListener(this.cardClickListener);
        }
        if (dirtyFlagsFlag != 0) {
            ViewExtensionsKt.setTextOrHide(this.tvNombre, tipoReclamoGetDescripcion);
            ViewExtensionsKt.setTextOrHide(this.tvDescripcion, tipoReclamoGetNombre);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any pending bits are replaced by 4, which on its own passes both tests in
            // executeBindings.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // True is returned only for the two known ids, each routed through its setter so that the
        // dirty bits and rebind request still happen. A value of the wrong type throws
        // ClassCastException.
        if (BR.tipoReclamo == variableId) {
            setTipoReclamo((TipoReclamo) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ReporteCreate3ViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
