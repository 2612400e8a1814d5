package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with one ImageView and the image URL it shows. Subclasses decide how setting the URL
 * updates the view.
 */
public abstract class ImageUrlBinding  extends ViewDataBinding{

    public static final int LAYOUT_ID = 0;

    @NonNull
    public final ImageView imageView;

    @Nullable
    public String imageUrl;

    public ImageUrlBinding(Object bindingComponent, View root, ImageView imageView) {
        super(0, root, bindingComponent);
        this.imageView = imageView;
    }

    public abstract void setImageUrl(@Nullable String imageUrl);
}
