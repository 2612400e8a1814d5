/*
 * Binds the third rating step, where the model's score picks one of two presentations: the
 * heading, the message, the image and which buttons show. setModel sets bit 1 and schedules a
 * rebind. executeBindings reads the score once, decides high or low, loads both strings and the
 * drawable from resources, and applies them in one pass. Nothing is observed, so a score that
 * changes inside the model shows only after setModel or invalidateAll runs again.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapters.ViewExtensionsKt;
import com.google.android.material.button.MaterialButton;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.presentation.calificacion.viewmodels.CalificationViewModel;
import com.alvavik.municiudadano_cordoba.BR;

/**
 * Dirty bits: 1 is the model and 2 is invalidate-all. Mask 3 means either one.
 */
public final class CalificationStep3BindingImpl extends AbstractCalificationBinding {
	/**
	 * Maps only the view that is found by id alone. The other slots come from the placeholder tags
	 * in the layout.
	 */
	public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
	public long mDirtyFlags;

	static {
		// ivCurved has no binding expression and sits in the last of the 8 slots.
		VIEW_ID_MAP.put(R.id.ivCurved, 7);
	}

	/**
	 * Slot 2 of the layout. The base class keeps no field for it, so this class keeps its own.
	 */
	public final TextView titleView;

	public CalificationStep3BindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_ID_MAP));
	}

	private CalificationStep3BindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Buttons arrive in reverse slot order: first is 6, second 5 and third 4.
		super(bindingComponent, root, ((MaterialButton)bindings[6]), ((MaterialButton)bindings[5]),
				((MaterialButton)bindings[4]),
				((ImageView)bindings[1]), ((TextView)bindings[3]));
		// Replaced with 2 by invalidateAll at the end of the constructor.
		this.mDirtyFlags = -1L;
		// Clears the placeholder tags that marked the bound views, leaving each view's tag null.
		this.firstButton.setTag((Object)null);
		this.secondButton.setTag((Object)null);
		this.thirdButton.setTag((Object)null);
		this.image.setTag((Object)null);
		((ConstraintLayout)bindings[0]).setTag((Object)null);
		this.titleView = ((TextView)bindings[2]);
		this.titleView.setTag((Object)null);
		this.title.setTag((Object)null);
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	/**
	 * Sets bit 1, notifies property id 10 and schedules a rebind.
	 */
	@Override
	public final void setModel(CalificationViewModel Model) {
		// Written before the dirty bit is set under the lock, so the pass that sees bit 1 also
		// reads this model.
		this.mModel = Model;
		synchronized(this) {
			this.mDirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(BR.model);
		this.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		CalificationViewModel Model = this.mModel;
		// Only ever set to true below, so a high score leaves it false and hides the first two
		// buttons.
		boolean lowCalificacion = false;
		// The only thing this binding reacts to is the model or a full invalidate.
		long modelFlags = dirtyFlags & 3L;
		boolean highCalificacion;
		String titleText;
		String messageText;
		Drawable imageDrawable;
		if (modelFlags != 0L) {
			int calificacion;
			// With a null model the score counts as 0, giving the low branch.
			if (Model != null) {
				calificacion = Model.getCalificacionValue();
			} else {
				calificacion = 0;
			}

			// Scores above 2 count as high. For example, 3 shows only the third button with the
			// applause image, while 2 or less shows the first two buttons and the question image.
			if (calificacion > 2) {
				highCalificacion = true;
			} else {
				highCalificacion = false;
			}

			// This is the exact complement of the test above, so exactly one flag is true whenever
			// the model bits are set.
			if (calificacion <= 2) {
				lowCalificacion = true;
			}

			// The branch bits 4–128 record the ternary sides taken. Nothing later reads them.
			if (modelFlags != 0L) {
				long nVal;
				if (highCalificacion) {
					nVal = dirtyFlags | 8L | 32L;
					nVal = nVal | 128L;
				} else {
					nVal = dirtyFlags | 4L | 16L;
					nVal = nVal | 64L;
				}

				dirtyFlags = nVal;
			}

			// The strings and the drawable come from the views' own resources and context, so they
			// follow the current configuration.
			titleText = this.titleView.getResources()
					.getString(highCalificacion ? R.string.calificacion_titulo_3 : R.string.calificacion_titulo_4);
			// The base class's title view shows the message string, and titleView shows the
			// heading.
			messageText = this.title.getResources()
					.getString(highCalificacion ? R.string.mensaje_calificacion : R.string.mensaje_reiteracion);
			imageDrawable = AppCompatResources.getDrawable(this.image.getContext(),
					highCalificacion ? R.drawable.img_aplausos : R.drawable.img_question);
		} else {
			titleText = null;
			messageText = null;
			imageDrawable = null;
			highCalificacion = false;
		}

		// The view updates run in the same passes that computed the values above.
		if ((dirtyFlags & 3L) != 0L) {
			ViewExtensionsKt.setVisible(this.firstButton, lowCalificacion);
			ViewExtensionsKt.setVisible(this.secondButton, lowCalificacion);
			ViewExtensionsKt.setVisible(this.thirdButton, highCalificacion);
			this.image.setImageDrawable(imageDrawable);
			// TextViewBindingAdapter.setText returns early when the text is unchanged, so repeated
			// rebinds do not reset the view.
			TextViewBindingAdapter.setText(this.titleView, titleText);
			TextViewBindingAdapter.setText(this.title, messageText);
		}

	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// Overwrites any pending bits with 2, which mask 3 covers.
			this.mDirtyFlags = 2L;
		}

		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable is registered, so no field change ever needs handling.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Only the model variable belongs to this layout. A value of the wrong type fails the cast
		// with ClassCastException.
		if (BR.model == variableId) {
			setModel((CalificationViewModel) variable);
		} else {
			return false;
		}
		return true;
	}
}
