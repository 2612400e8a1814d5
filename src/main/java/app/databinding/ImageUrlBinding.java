/*
 * Abstract data binding for a single image view that stores one nullable image URL. Subclasses
 * implement setImageUrl and decide how the URL is applied, and getImageUrl returns the last stored
 * value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageUrlBinding  extends ViewDataBinding{

    public static final int LAYOUT_ID = 0;

    @NonNull
    public final ImageView imageView;

    @Nullable
    protected String mImageUrl;

    public ImageUrlBinding(Object bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
    }

    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }

    public abstract void setImageUrl(@Nullable String imageUrl);
}
