/*
 * Binds one image URL to an image view through Glide. setImageUrl stores the URL, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings takes and
 * clears the bits under the lock, then loads the image when either bit was set. No observable
 * fields are registered, so onFieldChange marks nothing, and a rebind comes only from the setter
 * or invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.BR;

public final class ImageUrlBindingImpl  extends ImageUrlBinding {

    /**
     * Bits: 0x1 image URL changed, 0x2 everything. The -1 set in the constructor is replaced by
     * invalidateAll().
     */
    public long mDirtyFlags;

    public ImageUrlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two binding slots: slot 0 the root FrameLayout, slot 1 the image view; there are no
        // includes and no extra ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ImageUrlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ImageView) bindings[1]).setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Storing this binding on the root lets data binding find it again from the view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setImageUrl(@Nullable String imageUrl) {
        this.mImageUrl = imageUrl;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String imageUrl = this.mImageUrl;

        if ((dirtyFlags & 0x3L) != 0L) {
            ImageView imageView = this.imageView;
            // A null URL starts no load, so the view keeps whatever it showed before.
            if (imageUrl != null) {
                // Loads the image at 400x400, center-cropped with rounded corners.
                Glide.with(imageView.getContext()).load(imageUrl)
                        .override(400, 400)
                        .centerCrop()
                        .transform(new CenterCrop(), new RoundedCorners(50)).into(imageView);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.imageUrl returns false, telling the caller this layout has no such
        // variable.
        if (BR.imageUrl == variableId) {
            setImageUrl((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
