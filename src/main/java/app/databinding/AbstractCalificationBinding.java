/*
 * Abstract binding for layout fragment_calificacion_step3 that exposes its title text, three
 * buttons and image, and takes a CalificationViewModel through setModel, which a subclass
 * implements. Callers use bind on an already inflated view and then read the view fields or set
 * the model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.alvavik.municiudadano_cordoba.presentation.calificacion.viewmodels.CalificationViewModel;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

public abstract class AbstractCalificationBinding extends ViewDataBinding {
	public final TextView title;
	public final MaterialButton firstButton;
	public final MaterialButton secondButton;
	public final MaterialButton thirdButton;
	public final ImageView image;
	public CalificationViewModel mModel;

	public AbstractCalificationBinding(Object _bindingComponent, View _root,
			MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton, ImageView image,
			TextView title) {
		// The 0 tells the base class that this binding watches no observable local fields.
		super(_bindingComponent, _root, 0);
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
		this.image = image;
		this.title = title;
	}

	public CalificationViewModel getModel() {
		return mModel;
	}

	public abstract void setModel(CalificationViewModel model);

	public static final int LAYOUT_VARIANT = 0;

	public static AbstractCalificationBinding bind(View view) {
		// The cast requires that the binding generated for that layout extends this class.
		return (AbstractCalificationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_calificacion_step3);
	}
}
