/*
 * Abstract data-binding holder for the camera screen. It keeps the camera view model plus the
 * three image views and the camera preview that the layout exposes, and inflate() creates an
 * instance from activity_camera.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvavik.municiudadano_cordoba.presentation.camera.CameraViewModel;

public abstract class CameraBinding extends ViewDataBinding {
    protected CameraViewModel viewModel;

    public CameraBinding(Object _bindingComponent, View _root, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage, PreviewView previewView) {
        // Tells the base class that this binding tracks two local observable fields.
        super(_bindingComponent, _root, 2);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.previewView = previewView;
    }
    public CameraViewModel getViewModel() {
        return viewModel;
    }
    public abstract void setViewModel(CameraViewModel viewModel);
    public final ImageView firstImage;
    public final PreviewView previewView;
    public final ImageView secondImage;
    public final ImageView thirdImage;

    public static CameraBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and attachToParent false, so the caller must place the root
        // view itself.
        return ViewDataBinding.inflateInternal(inflater, com.alvavik.municiudadano_cordoba.R.layout.activity_camera, null, false, DataBindingUtil.getDefaultComponent());
    }
}
