/*
 * Concrete binding for a splash or onboarding screen with no layout variables, built on the
 * floating-action-button base. mapBindings fills a twelve-slot array using VIEW_IDS; slot 11
 * becomes fab, and the other views are only cast to confirm their types. A single dirty flag
 * tracks whether a scheduled pass is still pending, and executeBindings merely resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alvavik.municiudadano_cordoba.R;

public final class SplashFabBinding extends AbstractFabScreenBinding {
    /**
     * Each id here fixes the array index the constructor reads. Index 0 is reserved for the root,
     * so the eleven ids take 1 through 11 and the array has 12 slots.
     */
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        Object localObject = new SparseIntArray();
        VIEW_IDS = (SparseIntArray) localObject;
        ((SparseIntArray) localObject).put(R.id.guideline1, 1);
        VIEW_IDS.put(R.id.guideline2, 2);
        VIEW_IDS.put(R.id.ivCurved, 3);
        VIEW_IDS.put(R.id.ivOnboarding, 4);
        VIEW_IDS.put(R.id.indicador1, 5);
        VIEW_IDS.put(R.id.indicador2, 6);
        VIEW_IDS.put(R.id.indicador3, 7);
        VIEW_IDS.put(R.id.indicador4, 8);
        VIEW_IDS.put(R.id.tvTitulo, 9);
        VIEW_IDS.put(R.id.tvDescripcion, 10);
        VIEW_IDS.put(R.id.fbtn, 11);
    }

    public SplashFabBinding(DataBindingComponent pDataBindingComponent, View pRoot) {
        this(pDataBindingComponent, pRoot, ViewDataBinding.mapBindings(pDataBindingComponent, pRoot, 12, null, VIEW_IDS));
    }

    private SplashFabBinding(DataBindingComponent pDataBindingComponent, View pRoot, Object[] bindings) {
        super(pDataBindingComponent, pRoot, (FloatingActionButton) bindings[11]);
        // Overwritten by invalidateAll before the constructor returns, so the flag is 1 once
        // construction ends.
        mDirtyFlags = -1 /*0xFFFFFFFFFFFFFFFF*/;
        // Views without a field; the casts only check their types
        Guideline guideline1 = (Guideline) bindings[1];
        Guideline guideline2 = (Guideline) bindings[2];
        View indicador1 = (View) bindings[5];
        View indicador2 = (View) bindings[6];
        View indicador3 = (View) bindings[7];
        View indicador4 = (View) bindings[8];
        ImageView ivCurved = (ImageView) bindings[3];
        ImageView ivOnboarding = (ImageView) bindings[4];
        TextView tvDescripcion = (TextView) bindings[10];
        TextView tvTitulo = (TextView) bindings[9];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root carries this binding under R.id.dataBinding, so the library can map the view
        // back to the binding.
        pRoot.setTag(R.id.dataBinding, this);
        // Called after every field is set, so the pass it schedules never sees a partly built
        // binding.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so the pass only records that nothing is pending.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the same lock as the writers avoids seeing a stale value from another
            // thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 1 rather than OR-ing is enough here, since the flag only has to
            // distinguish pending from not pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no change callback needs handling.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are recognised, so every call reports false and stores nothing.
        return false;
    }
}
