/*
 * Abstract binding for a bottom sheet with a camera text view and a gallery text view. inflate
 * builds the bottomsheet_photo_selector layout with the default binding component and returns its
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.alvavik.municiudadano_cordoba.R;

public abstract class AbstractTwoTextBinding extends ViewDataBinding {
    public static final int INCLUDED = 0;
    @NonNull
    public final TextView tvCamera;
    @NonNull
    public final TextView tvGallery;
    public AbstractTwoTextBinding(Object pBindingComponent, View pRoot, TextView pTvCamera, TextView pTvGallery) {
        super(pBindingComponent, pRoot, INCLUDED);
        this.tvCamera = pTvCamera;
        this.tvGallery = pTvGallery;
    }

    public static AbstractTwoTextBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false gives a detached view tree, so the caller must
        // add the binding's root to a container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_photo_selector, null, false, DataBindingUtil.getDefaultComponent());
    }
}
