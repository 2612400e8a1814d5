package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.alvavik.municiudadano_cordoba.R;

/**
 * Dirty bits: 1 is the title, 2 is the message and 4 is invalidate-all. No observable fields, so
 * only the two setters and invalidateAll trigger rebinds.
 */
public final class SettingsMenuBinding extends ConfirmationBinding {
	public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
	public long mDirtyFlags;

	static {
		// Slots 3–9 hold views reached by id only. 0–2 are the root and the two tagged text views.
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
		this.titleMessage.setTag((Object)null);
		this.messageBody.setTag((Object)null);
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public final void setTitle(String Title) {
		// Bit 1 alone rebinds only titleMessage. Bit 2 does the same for messageBody.
		this.mTitle = Title;
		synchronized(this) {
			this.mDirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(2);
		this.requestRebind();
	}

	@Override
	public final void setMessage(String Message) {
		this.mMessage = Message;
		synchronized(this) {
			this.mDirtyFlags |= 2L;
		}

		this.notifyPropertyChanged(3);
		this.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		String Title = this.mTitle;
		String Message = this.mMessage;
		// Mask 6 means message or all, and 5 means title or all. After invalidateAll (4), both
		// texts are written.
		long nVal = dirtyFlags & 6L;
		if ((dirtyFlags & 5L) != 0L) {
			u1.c_2.a(this.titleMessage, Title);
		}

		if (nVal != 0L) {
			u1.c_2.a(this.messageBody, Message);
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
	public final boolean x(int localFieldId, int fieldId, Object object) {
		// No observable local fields, so no field change ever dirties this binding.
		return false;
	}
}
