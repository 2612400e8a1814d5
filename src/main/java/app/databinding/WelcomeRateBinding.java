/*
 * Concrete binding for a welcome screen ending in two Material buttons, with no layout variables.
 * mapBindings fills fifteen slots through VIEW_IDS; the buttons at slots 13 and 14 go to the base
 * class, while the guidelines, images and texts are only cast. As in the other fixed layouts, the
 * dirty flag marks a pending pass that executeBindings clears without touching any view.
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

import com.google.android.material.button.MaterialButton;
import com.alvavik.municiudadano_cordoba.R;

public final class WelcomeRateBinding extends AbstractTwoButtonBinding {
    /**
     * Ids 1 to 14 name the slots the constructor reads. Slot 0 is the root, which is why
     * mapBindings is asked for 15 slots; btnCalificar and btnPortal sit at 13 and 14.
     */
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        Object localObject = new SparseIntArray();
        VIEW_IDS = (SparseIntArray) localObject;
        ((SparseIntArray) localObject).put(R.id.guideline1, 1);
        VIEW_IDS.put(R.id.guideline2, 2);
        VIEW_IDS.put(R.id.guideline3, 3);
        VIEW_IDS.put(R.id.guideline4, 4);
        VIEW_IDS.put(R.id.guideline5, 5);
        VIEW_IDS.put(R.id.ivCurved, 6);
        VIEW_IDS.put(R.id.tvTitle, 7);
        VIEW_IDS.put(R.id.ivEscudo, 8);
        VIEW_IDS.put(R.id.tvSubtitulo, 9);
        VIEW_IDS.put(R.id.ivSeparador, 10);
        VIEW_IDS.put(R.id.ivCba, 11);
        VIEW_IDS.put(R.id.ivAppName, 12);
        VIEW_IDS.put(R.id.btnCalificar, 13);
        VIEW_IDS.put(R.id.btnPortal, 14);
    }

    public WelcomeRateBinding(DataBindingComponent pDataBindingComponent, View pRoot) {
        this(pDataBindingComponent, pRoot, ViewDataBinding.mapBindings(pDataBindingComponent, pRoot, 15, null, VIEW_IDS));
    }

    private WelcomeRateBinding(DataBindingComponent pDataBindingComponent, View pRoot, Object[] bindings) {
        // The order of the two buttons must match the base constructor, first btnCalificar and
        // then btnPortal.
        super(pDataBindingComponent, pRoot, (MaterialButton) bindings[13], (MaterialButton) bindings[14]);
        // invalidateAll at the end of the constructor replaces this value with 1.
        mDirtyFlags = -1 /*0xFFFFFFFFFFFFFFFF*/;
        // Views without a field; the casts only check their types
        Guideline guideline1 = (Guideline) bindings[1];
        Guideline guideline2 = (Guideline) bindings[2];
        Guideline guideline3 = (Guideline) bindings[3];
        Guideline guideline4 = (Guideline) bindings[4];
        Guideline guideline5 = (Guideline) bindings[5];
        ImageView ivAppName = (ImageView) bindings[12];
        ImageView ivCba = (ImageView) bindings[11];
        ImageView ivCurved = (ImageView) bindings[6];
        ImageView ivEscudo = (ImageView) bindings[8];
        ImageView ivSeparador = (ImageView) bindings[10];
        TextView tvSubtitulo = (TextView) bindings[9];
        TextView tvTitle = (TextView) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets the library return it for
        // that view later.
        pRoot.setTag(R.id.dataBinding, this);
        // This comes after all assignments, so the rebind request sees a fully built object.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing here is bound to a variable, so the pass reduces to marking the binding as
            // up to date.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The lock pairs with the writers in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the flag non-zero makes hasPendingBindings true until the requested pass
            // runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so false is returned for every change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so any id is rejected.
        return false;
    }
}
