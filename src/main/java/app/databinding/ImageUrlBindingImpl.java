package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.alvavik.municiudadano_cordoba.R;

/**
 * Loads imageUrl into imageView with Glide. There are no observed fields, so only setImageUrl or a
 * full rebind starts a load.
 */
public final class ImageUrlBindingImpl  extends ImageUrlBinding {

    /**
     * Dirty flags: 0x1 imageUrl, 0x2 everything.
     */
    public long mDirtyFlags;

    public ImageUrlBindingImpl(androidx.databinding.f_2 bindingComponent, View root) {
        // Two slots: slot 0 is the root FrameLayout and slot 1 is the ImageView.
        this(bindingComponent, root, ViewDataBinding.t(bindingComponent, root, 2, null, null));
    }

    private ImageUrlBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ImageView) bindings[1]).setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.n();
    }

    @Override
    public final void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.d(5);
        super.B();
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void n() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        this.B();
    }

    @Override
    public final boolean x(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void h() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String imageUrl = this.imageUrl;

        if ((dirtyFlags & 0x3L) != 0L) {
            ImageView imageView = this.imageView;
            // A null URL starts no request and leaves whatever image is already shown.
            if (imageUrl != null) {
                // Loads the image at 400x400, center-cropped with rounded corners.
                com.bumptech.glide.k_2 requestManager = com.bumptech.glide.b_2.d(imageView.getContext());
                i4.a_2 request = (com.bumptech.glide.j_2) new com.bumptech.glide.j_2<>(requestManager.a, requestManager,
                        Drawable.class, requestManager.b).F(imageUrl)
                        .l(400, 400);
                ((com.bumptech.glide.j_2) ((com.bumptech.glide.j_2) request.s(DownsampleStrategy.c, new a4.j_2()))
                        .v(new a4.j_2(), new a4.v_2(50))).C(imageView);
            }
        }
    }

}
