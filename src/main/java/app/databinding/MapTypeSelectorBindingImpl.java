/*
 * Drives a two-button map type toggle from one Boolean variable, selected. setSelected or
 * setVariable stores the value, sets dirty bit 0x1 and schedules a rebind. executeBindings then
 * gives exactly one of btnPrev and btnNext the rounded_square background and clears the other's.
 * The title and both map labels are looked up in the constructor but take no bound values.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.BR;

public final class MapTypeSelectorBindingImpl extends AbstractToggleBinding  {

    /**
     * Only the three plain text views are located by id here; slots 1 and 2, the image buttons
     * with bound backgrounds, are found by mapBindings through their binding tags.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tvTitulo, 3);
        VIEWS_WITH_IDS.put(R.id.tvMapaPredeterminado, 4);
        VIEWS_WITH_IDS.put(R.id.tvMapaSatelite, 5);
    }

    public MapTypeSelectorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }
    private MapTypeSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[2]
            );
        TextView tvMapaPredeterminado = (TextView) bindings[4];
        TextView tvMapaSatelite = (TextView) bindings[5];
        TextView tvTitulo = (TextView) bindings[3];
        // Clears the tags that mapBindings relied on, leaving the buttons' tags free for other
        // use.
        this.btnNext.setTag(null);
        this.btnPrev.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is invalidate all; it falls inside the 0x3 mask, so the first pass
                // applies backgrounds even if setSelected was never called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setSelected(Boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selected);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selected = this.mSelected;
        Drawable btnNextBackground = null;
        // 0x3 covers both a new selected value and invalidate all; either one means both
        // backgrounds must be recomputed.
        long selectedFlags = dirtyFlags & 0x3L;
        Drawable btnPrevBackground;

        if (selectedFlags != 0) {
            // read safeUnbox(selected)
            boolean selectedValue = ViewDataBinding.safeUnbox(selected);
            if (selectedFlags != 0) {
                    dirtyFlags |= selectedValue ? 0x20L : 0x10L;
            }
            boolean notSelected = !selectedValue;
            // Example: selected = true gives btnPrev the rounded_square drawable and leaves
            // btnNextBackground null; a null selected unboxes to false and gives the reverse.
            btnPrevBackground = selectedValue ? AppCompatResources.getDrawable(this.btnPrev.getContext(), R.drawable.rounded_square) : null;
            if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= notSelected ? 0x8L : 0x4L;
            }
            if (notSelected) {
                btnNextBackground = AppCompatResources.getDrawable(this.btnNext.getContext(), R.drawable.rounded_square);
            }
        } else {
            btnPrevBackground = null;
        }
        // Both backgrounds are always set together, so the button losing the highlight gets a null
        // background instead of keeping its old drawable.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnNext.setBackground(btnNextBackground);
            this.btnPrev.setBackground(btnPrevBackground);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): !selected is false
        flag 3 (0x8L): !selected is true
        flag 4 (0x10L): selected is false
        flag 5 (0x20L): selected is true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the selected variable; any other id returns false so the caller knows it
        // was not handled.
        if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
