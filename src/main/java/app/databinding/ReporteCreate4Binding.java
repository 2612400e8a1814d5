/*
 * Abstract binding for a form screen that exposes a toolbar with title and subtitle views, two
 * buttons, a text input and its layout, add and camera floating buttons, two progress bars and a
 * nested AbstractToggleBinding. A ReporteCreate4ViewModel reaches a subclass through setModel, and
 * getModel returns the last one stored.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate4ViewModel;

public abstract class ReporteCreate4Binding extends ViewDataBinding {
	public final MaterialButton firstButton;
	public final FloatingActionButton addButton;
	public final TextInputEditText inputField;
	public final FloatingActionButton cameraButton;
	public final LinearLayout formLayout;
	public final ProgressBar firstProgress;
	public final ProgressBar secondProgress;
	public final MaterialButton secondButton;
	public final TextInputLayout inputLayout;
	/**
	 * This is the binding of an included layout rather than a plain view, so that layout's views
	 * are reached through this object.
	 */
	public final AbstractToggleBinding loaderInclude;
	public final Toolbar toolbar;
	public final TextView titleView;
	public final TextView subtitleView;
	public ReporteCreate4ViewModel mModel;

	/**
	 * Callers must follow the parameter order, which differs from the field order: for example,
	 * inputField is the third argument and addButton the fourth.
	 */
	public ReporteCreate4Binding(Object _bindingComponent, View _root,
			MaterialButton firstButton, MaterialButton secondButton, TextInputEditText inputField,
			FloatingActionButton addButton, FloatingActionButton cameraButton, LinearLayout formLayout,
			ProgressBar firstProgress, ProgressBar secondProgress,
			AbstractToggleBinding loaderInclude, TextInputLayout inputLayout, Toolbar toolbar,
			TextView titleView, TextView subtitleView) {
		// Eight observable local field slots are reserved, so a subclass can watch up to eight
		// observable values and rebind when any of them changes.
		super(_bindingComponent, _root, 8);
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.inputField = inputField;
		this.addButton = addButton;
		this.cameraButton = cameraButton;
		this.formLayout = formLayout;
		this.firstProgress = firstProgress;
		this.secondProgress = secondProgress;
		this.loaderInclude = loaderInclude;
		this.inputLayout = inputLayout;
		this.toolbar = toolbar;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
	}

	public ReporteCreate4ViewModel getModel() {
		return mModel;
	}

	public abstract void setModel(ReporteCreate4ViewModel model);

	public static final int LAYOUT_VARIANT = 0;
}
