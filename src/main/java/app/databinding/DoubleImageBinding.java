/*
 * Abstract data binding for a layout with two image views, held as non-null final fields, plus a
 * public nullable image URL field. Subclasses implement setImageUrl, and the constructor registers
 * no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DoubleImageBinding extends ViewDataBinding{

    public static final int LAYOUT_ID = 0;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @Nullable
    public String imageUrl;

    public DoubleImageBinding(Object bindingComponent, View root, ImageView imageLeft, ImageView imageRight) {
        super(bindingComponent, root, 0);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
    }

    public abstract void setImageUrl(@Nullable String imageUrl);
}
