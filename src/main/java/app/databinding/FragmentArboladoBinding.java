/*
 * Fills an icon and two texts from a TipoReclamo. setTipoReclamo stores it, sets bit 0x1 and
 * schedules a pass, and executeBindings reads the picture resource, name and description and
 * writes them to the views. onFieldChange ignores every change, so only the setter and
 * invalidateAll lead to a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewExtensionsKt;

import com.google.android.material.button.MaterialButton;
import com.alvavik.municiudadano_cordoba.BR;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo;

/**
 * Binds the tree-problem screen (fragment_arbolado) to its TipoReclamo: the claim type's picture,
 * name and description. The subtitle and the buttons are set by the fragment. Dirty bits: 0x1
 * tipoReclamo, 0x2 everything.
 */
public final class FragmentArboladoBinding extends TipoReclamoBinding {

    /**
     * Slots 4 to 8 are found by id; slot 0 is the root and slots 1 to 3 are the bound views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Every slot here must stay below 9, the array size passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tvSubtitle, 5);
        sViewsWithIds.put(R.id.tvFooter, 6);
        sViewsWithIds.put(R.id.btnBack, 7);
        sViewsWithIds.put(R.id.btnNext, 8);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentArboladoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentArboladoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in its own parameter order, so slots are passed out of
        // sequence, starting with 8 and 7. Each index must stay with its position.
        super(bindingComponent, root, (MaterialButton) bindings[8], (MaterialButton) bindings[7],
                (ImageView) bindings[1], (Toolbar) bindings[4], (TextView) bindings[2], (TextView) bindings[5],
                (TextView) bindings[3], (TextView) bindings[6]);
        this.ivIcon.setTag(null);
        this.tvTitle.setTag(null);
        this.tvDescription.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can find it from that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setTipoReclamo(TipoReclamo tipoReclamo) {
        this.mTipoReclamo = tipoReclamo;
        synchronized (this) {
            // Bit 0x1 is inside the 0x3 mask that executeBindings tests, so the new value is
            // written on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tipoReclamo);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TipoReclamo tipoReclamo = this.mTipoReclamo;
        // Example: with bit 0x1 set and a null tipoReclamo, the guard below fails, so resource 0,
        // name 0 and a null description are written to the views.
        int imagenResource = 0;
        int nombre = 0;
        Integer descripcion = null;
        // A null tipoReclamo clears the picture and hides both texts.
        if ((dirtyFlags & 0x3L) != 0L && tipoReclamo != null) {
            imagenResource = tipoReclamo.getImagenResource();
            nombre = tipoReclamo.getNombre();
            descripcion = tipoReclamo.getDescripcion();
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            this.ivIcon.setImageResource(imagenResource);
            ViewExtensionsKt.setTextOrHide(this.tvTitle, nombre);
            ViewExtensionsKt.setTextOrHide(this.tvDescription, descripcion);
        }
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
            // This is assigned, not ORed: a pending 0x1 is dropped, but 0x2 alone makes the next
            // pass rewrite everything 0x1 would.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed here, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only tipoReclamo is accepted. Other ids return false, and a value of another type fails
        // at the cast.
        if (BR.tipoReclamo == variableId) {
            setTipoReclamo((TipoReclamo) variable);
        } else {
            return false;
        }
        return true;
    }
}
