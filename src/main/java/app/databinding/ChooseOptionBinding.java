/*
 * Concrete binding for a layout with a title and two option texts. It accepts no variables, and
 * executeBindings writes nothing to the views. VIEW_IDS tells the library which array slot each
 * view id fills, and the constructor passes the camera and gallery texts from that array to the
 * base class. The dirty-flag methods only record whether the one scheduled pass has run yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvavik.municiudadano_cordoba.R;

public final class ChooseOptionBinding extends AbstractTwoTextBinding {
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the tagged root, so the ids start at
     * 1 and mapBindings is asked for four slots.
     */
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        Object localObject = new SparseIntArray();
        VIEW_IDS = (SparseIntArray) localObject;
        ((SparseIntArray) localObject).put(R.id.tvTitle, 1);
        VIEW_IDS.put(R.id.tvCamera, 2);
        VIEW_IDS.put(R.id.tvGallery, 3);
    }

    public ChooseOptionBinding(DataBindingComponent pDataBindingComponent, View pRoot) {
        this(pDataBindingComponent, pRoot, ViewDataBinding.mapBindings(pDataBindingComponent, pRoot, 4, null, VIEW_IDS));
    }

    private ChooseOptionBinding(DataBindingComponent pDataBindingComponent, View pRoot, Object[] bindings) {
        super(pDataBindingComponent, pRoot, (TextView) bindings[2], (TextView) bindings[3]);
        // The all-ones value is immediately replaced by invalidateAll at the end of this
        // constructor.
        mDirtyFlags = -1 /*0xFFFFFFFFFFFFFFFF*/;
        // View without a field; the cast only checks its type
        TextView tvTitle = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets the library find the binding again from the
        // view.
        pRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
            // Setting the flag before requestRebind makes hasPendingBindings report true until the
            // scheduled pass clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
