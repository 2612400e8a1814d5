/*
 * Abstract binding for layout fragment_dialog_filters that exposes its seven buttons and takes a
 * FilterDialogViewModel through setModel, which a subclass implements. bind attaches it to an
 * already inflated view of that layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.alvavik.municiudadano_cordoba.presentation.reporte_historial.viewmodels.FilterDialogViewModel;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

public abstract class FilterDialogBinding extends ViewDataBinding {
	public final MaterialButton firstButton;
	public final MaterialButton secondButton;
	public final MaterialButton thirdButton;
	public final MaterialButton fourthButton;
	public final MaterialButton fifthButton;
	public final MaterialButton sixthButton;
	public final MaterialButton seventhButton;
	public FilterDialogViewModel mModel;

	public FilterDialogBinding(Object _bindingComponent, View _root,
			MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
			MaterialButton fourthButton, MaterialButton fifthButton, MaterialButton sixthButton,
			MaterialButton seventhButton) {
		// The 1 reserves one observable local field slot, which a subclass can register so that
		// changes to that value cause a rebind.
		super(_bindingComponent, _root, 1);
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
		this.fourthButton = fourthButton;
		this.fifthButton = fifthButton;
		this.sixthButton = sixthButton;
		this.seventhButton = seventhButton;
	}

	public FilterDialogViewModel getModel() {
		return mModel;
	}

	public abstract void setModel(FilterDialogViewModel model);

	public static final int LAYOUT_VARIANT = 0;

	public static FilterDialogBinding bind(View view) {
		// Pass the root of an inflated fragment_dialog_filters view; the cast requires that
		// layout's generated binding to extend this class.
		return (FilterDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dialog_filters);
	}
}
