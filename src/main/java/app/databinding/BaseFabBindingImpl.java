/*
 * A binding class for a layout with no variables. The constructor maps twelve view slots and
 * passes only the floating button to the base class. After that, executeBindings only clears the
 * pending bit. setVariable and onFieldChange always return false, so nothing set or observed ever
 * causes a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alvavik.municiudadano_cordoba.R;

/**
 * Binding for an onboarding screen that binds no variables. Only the floating action button is
 * handed to the base class.
 */
public final class BaseFabBindingImpl extends BaseFabBinding {

    /**
     * Slots 1–11 are reached by id, and slot 0 is the root layout. The 12 passed below must stay
     * above the highest slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.guideline2, 2);
        sViewsWithIds.put(R.id.ivCurved, 3);
        sViewsWithIds.put(R.id.ivOnboarding, 4);
        sViewsWithIds.put(R.id.indicador1, 5);
        sViewsWithIds.put(R.id.indicador2, 6);
        sViewsWithIds.put(R.id.indicador3, 7);
        sViewsWithIds.put(R.id.indicador4, 8);
        sViewsWithIds.put(R.id.tvTitulo, 9);
        sViewsWithIds.put(R.id.tvDescripcion, 10);
        sViewsWithIds.put(R.id.fbtn, 11);
    }

    public BaseFabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // null means the layout has no include layouts. mapBindings puts each view whose id is in
        // sViewsWithIds into the slot that id maps to.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private BaseFabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 11 reaches the base class. The guidelines, images, indicators and text views
        // are mapped but kept in no field.
        super(bindingComponent, root, (FloatingActionButton) bindings[11]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single pending bit, so hasPendingBindings() reports true until executeBindings()
            // clears it.
            mDirtyFlags = 0x1L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can ask for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // nothing is bound; only the pending flags are cleared
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so any value passed is dropped and false is returned
        // for every id.
        return false;
    }
}
