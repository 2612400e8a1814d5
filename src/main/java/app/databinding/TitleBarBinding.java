/*
 * Concrete binding of DoubleImageBinding for a frame with two images: it has one variable,
 * imageUrl, which setImageUrl or setVariable stores, marks with bit 0x1 and schedules for
 * rebinding. invalidateAll uses bit 0x2, and executeBindings passes the current URL to
 * loadCardImage for imageRight when either bit is set. No observables are registered, so
 * onFieldChange never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import app.binding.adapters.ViewExtensionsKt;

import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.BR;

@SuppressWarnings("unchecked")
public final class TitleBarBinding extends DoubleImageBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // ivBack takes slot 2 by id; slots 0 and 1 come from binding tags.
        sViewsWithIds.put(R.id.ivBack, 2);
    }

    public TitleBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the ivBack view, is the first constructor argument and slot 1 the second; the
        // base constructor decides which fields they fill.
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.imageRight.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initializer so that only 0x2 is pending and the first
                // pass loads the image.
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
        }
        return false;
    }

    @Override
    public final void setImageUrl(String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a URL set mid-pass trigger a
            // further pass.
            mDirtyFlags = 0;
        }
        String imageUrl = this.imageUrl;
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.loadCardImage(this.imageRight, imageUrl);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.imageUrl == variableId) {
            setImageUrl((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
