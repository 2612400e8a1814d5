/*
 * The data-binding class for one area card. mapBindings collects the card, the icon and two text
 * views. setArea and setViewState store their variables and set dirty bits: 0x1 for the area, 0x2
 * for the listener and 0x4 for a full refresh. executeBindings later copies the area's image and
 * texts into the views. The card's single ClickListener sends taps to onClick, which reads the
 * current fields only at click time.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewExtensionsKt;
import callback.ClickListener;
import contracts.AreaSelectionListener;
import com.google.android.material.card.MaterialCardView;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.Area;
import com.alvavik.municiudadano_cordoba.BR;

/**
 * Binding for one area card. A click hands the bound area to the current selection listener.
 */
public final class AreaItemBindingImpl extends AreaItemBinding implements ClickListener.ClickHandler {

    /**
     * All bits set until the constructor's invalidateAll sets the full-refresh bit.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 of mapBindings, the root view. It is the only view that gets a click listener.
     */
    public final MaterialCardView cardArea;
    public final ClickListener clickListener;

    public AreaItemBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // There are 4 slots: 0 is the card, 1 the icon, and 2 and 3 the two text views. There are
        // no include layouts and no views mapped by id alone.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, null));
    }

    private AreaItemBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, (ImageView) array[1], (TextView) array[3], (TextView) array[2]);
        // Clears the placeholder tags the layout used to mark bound views, so other code reading
        // these tags finds null.
        this.icon.setTag(null);
        this.cardArea = (MaterialCardView) array[0];
        this.cardArea.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // onClick ignores the source id because only the card is clickable.
        this.clickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void setArea(final Area area) {
        // The field is written before the dirty bit is set under the lock, so a rebind that sees
        // the bit also sees the new area.
        this.mArea = area;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        // Tells observers of this binding that the area property changed. requestRebind then
        // schedules executeBindings for the next frame instead of running it now.
        this.notifyPropertyChanged(BR.area);
        this.requestRebind();
    }

    @Override
    public final void setViewState(final AreaSelectionListener viewState) {
        this.mViewState = viewState;
        synchronized (this) {
            // viewState is read only at click time, so this bit is tested by no mask in
            // executeBindings.
            this.mDirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(BR.viewState);
        this.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId) {
        final Area area = this.mArea;
        // Both fields are read at tap time, so a recycled card passes its newest area to its
        // newest listener.
        final AreaSelectionListener viewState = this.mViewState;
        // Without a listener a click does nothing. A null area is passed through unchanged.
        final boolean b = viewState != null;
        if (b) {
            viewState.onAreaSelected(area);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Area area = this.mArea;
        // 0x5 means the area changed (0x1) or a full refresh (0x4). A null area binds image 0 and
        // empty text values.
        final long n = 5L & dirtyFlags;
        int imagenResource;
        int nombre;
        Integer descripcion;
        if (n != 0L && area != null) {
            imagenResource = area.getImagenResource();
            nombre = area.getNombre();
            descripcion = area.getDescripcion();
        } else {
            imagenResource = 0;
            descripcion = null;
            nombre = 0;
        }
        if (n != 0L) {
            ImageView imageView = this.icon;
            // With the image id 0 from the null branch, the icon shows no image.
            imageView.setImageResource(imagenResource);
            ViewExtensionsKt.setTextOrHide(this.titleView, descripcion);
            ViewExtensionsKt.setTextOrHide(this.subtitleView, nombre);
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            // Attached only on full refresh. The listener reads area and viewState when clicked,
            // so later changes need no re-attach.
            this.cardArea.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 4, which mask 5 covers, so the next pass rebinds the
            // area and attaches the click listener.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing here is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.area == variableId) {
            // The cast throws ClassCastException when the id matches but the value has another
            // type. Unknown ids return false, and the value is not stored.
            setArea((Area) variable);
        } else if (BR.viewState == variableId) {
            setViewState((AreaSelectionListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
