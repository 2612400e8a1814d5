/*
 * Concrete binding for a settings menu layout that fills two text views, titleView and
 * messageView, from a String title and a String message. Each setter stores its value, sets a
 * dirty bit and requests a rebind. executeBindings later takes a snapshot of the bits, clears them
 * and rewrites only the text views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.BR;

public final class SettingsMenuBinding extends ConfirmationBinding {
	/**
	 * Maps the ids of views that have no binding expressions to their slots in the array from
	 * mapBindings; slots 0 to 2 are filled in another way.
	 */
	public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
	public long mDirtyFlags;

	static {
		VIEW_ID_MAP.put(R.id.tvDniTitle, 3);
		VIEW_ID_MAP.put(R.id.line1, 4);
		VIEW_ID_MAP.put(R.id.tvInfoApp, 5);
		VIEW_ID_MAP.put(R.id.tvPreguntas, 6);
		VIEW_ID_MAP.put(R.id.tvNovedades, 7);
		VIEW_ID_MAP.put(R.id.line2, 8);
		VIEW_ID_MAP.put(R.id.tvLogout, 9);
	}

	public SettingsMenuBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_ID_MAP));
	}

	private SettingsMenuBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, ((TextView)bindings[2]), ((MaterialButton)bindings[5]),
				((MaterialButton)bindings[9]),
				((TextView)bindings[1]), ((MaterialButton)bindings[7]), ((MaterialButton)bindings[6]));
		this.mDirtyFlags = -1L;
		((ConstraintLayout)bindings[0]).setTag((Object)null);
		this.titleView.setTag((Object)null);
		this.messageView.setTag((Object)null);
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public final void setTitle(String Title) {
		// Bit 1 alone rebinds only titleView. Bit 2 does the same for messageView.
		this.titleText = Title;
		synchronized(this) {
			this.mDirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(BR.title);
		this.requestRebind();
	}

	@Override
	public final void setMessage(String Message) {
		this.messageText = Message;
		synchronized(this) {
			this.mDirtyFlags |= 2L;
		}

		this.notifyPropertyChanged(BR.message);
		this.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// The snapshot and reset happen under the lock, so a setter that runs during this pass
			// sets a fresh bit and is not lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		String Title = this.titleText;
		String Message = this.messageText;
		long nVal = dirtyFlags & 6L;
		// Bit 4 from invalidateAll also matches here: 4 & 5 = 4 and 4 & 6 = 4, so both text views
		// are rewritten.
		if ((dirtyFlags & 5L) != 0L) {
			TextViewBindingAdapter.setText(this.titleView, Title);
		}

		if (nVal != 0L) {
			TextViewBindingAdapter.setText(this.messageView, Message);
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
			this.mDirtyFlags = 4L;
		}

		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is observed here, so this never asks for a rebind.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (BR.title == variableId) {
			setTitle((String) variable);
		} else if (BR.message == variableId) {
			setMessage((String) variable);
		} else {
			// Unknown ids are left for the caller to handle, and a non-String value for a known id
			// throws ClassCastException.
			return false;
		}
		return true;
	}
}
