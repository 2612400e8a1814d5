/*
 * Abstract binding for an item that shows an Area: it exposes an icon and two text views and
 * declares setters through which a subclass receives the Area and an AreaSelectionListener. Each
 * getter returns the last value stored, or null until one is.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import contracts.AreaSelectionListener;
import com.alvavik.municiudadano_cordoba.domain.model.Area;

public abstract class AreaItemBinding extends ViewDataBinding {
	public Area mArea;
	public AreaSelectionListener mViewState;
	public final ImageView icon;
	public final TextView titleView;
	public final TextView subtitleView;

	public AreaItemBinding(Object _bindingComponent, View _root,
			ImageView icon, TextView titleView, TextView subtitleView) {
		super(_bindingComponent, _root, 0);
		this.icon = icon;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
	}

	public Area getArea() {
		return mArea;
	}

	public AreaSelectionListener getViewState() {
		return mViewState;
	}

	public abstract void setArea(Area area);

	public abstract void setViewState(AreaSelectionListener areaSelectionListener);

	public static final int LAYOUT_VARIANT = 0;
}
