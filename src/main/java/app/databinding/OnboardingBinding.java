/*
 * Concrete onboarding binding with nothing to compute. The constructor maps the layout into a
 * 12-slot array, tags the root with this binding and calls invalidateAll(), which sets the dirty
 * flag to 1 and requests a rebind. executeBindings() only clears that flag, so
 * hasPendingBindings() turns false after the first pass and stays false, since nothing sets the
 * flag again except invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alvavik.municiudadano_cordoba.R;

/**
 * Binding with no expressions. Only the button (fab, id fbtn) is exposed; the remaining mapped views are looked up but
 * not kept.
 */
public final class OnboardingBinding extends OnboardingBaseBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings() fills; slot 0 is the root and
     * slot 11 the button.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.guideline1, 1);
        sViewIds.put(R.id.guideline2, 2);
        sViewIds.put(R.id.ivCurved, 3);
        sViewIds.put(R.id.ivOnboarding, 4);
        sViewIds.put(R.id.indicador1, 5);
        sViewIds.put(R.id.indicador2, 6);
        sViewIds.put(R.id.indicador3, 7);
        sViewIds.put(R.id.indicador4, 8);
        sViewIds.put(R.id.tvTitulo, 9);
        sViewIds.put(R.id.tvDescripcion, 10);
        sViewIds.put(R.id.fbtn, 11);
    }

    /**
     * Starts all-ones so hasPendingBindings() reports pending work until the first
     * executeBindings(); the constructor's invalidateAll() then narrows it to 1.
     */
    public long dirtyFlags = -1;

    public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewIds));
    }

    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 11 is filled through the fbtn entry in sViewIds.
        super(bindingComponent, root, (FloatingActionButton) bindings[11]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        // Clears the layout's own tag on the root container before the binding is stored on the
        // root under R.id.dataBinding.
        constraintLayout.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Has no variables; false tells the caller that the id was not handled.
        return false;
    }
}
