package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with two TextViews, assigned in constructor order: camera first, then
 * gallery.
 */
public abstract class AbstractTwoTextBinding extends ViewDataBinding {
    public static final int INCLUDED = 0;
    @NonNull
    public final TextView tvCamera;
    @NonNull
    public final TextView tvGallery;
    public AbstractTwoTextBinding(Object pBindingComponent, View pRoot, TextView pTvCamera, TextView pTvGallery) {
        super(INCLUDED, pRoot, pBindingComponent);
        this.tvCamera = pTvCamera;
        this.tvGallery = pTvGallery;
    }
}
