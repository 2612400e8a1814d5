/*
 * Concrete binding for a complaint-type card. Each setter stores its variable, sets a dirty bit
 * and requests a rebind. executeBindings() then fills the icon and both text views from the
 * TipoReclamo's image resource, name and description, and on the first pass only it attaches one
 * ClickListener to the card. That listener is given this binding as its handler, and onClick()
 * passes the current TipoReclamo to the view model's onTipoReclamoSelected().
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate3ViewModel;

import app.binding.adapters.ViewExtensionsKt;

import callback.ClickListener;
import com.alvavik.municiudadano_cordoba.BR;

public final class ReporteCreate3BindingImpl extends ReporteCreate3Binding implements ClickListener.ClickHandler {

    /**
     * Bit 1 is viewModel, bit 2 is tipoReclamo and bit 4 is first bind; invalidateAll() in the
     * constructor replaces the initial all-ones value.
     */
    public long dirtyFlags = -1;
    public final MaterialCardView cardReclamo;

    public final ClickListener clickListener;

    public ReporteCreate3BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots and no id map; the casts below make slot 0 the card, 1 the icon, and 2 and 3
        // the two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ReporteCreate3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);

        // Clears the binding tags that the layout put on each mapped view.
        icon.setTag((Object) null);
        MaterialCardView materialCardView = (MaterialCardView) bindings[0];
        cardReclamo = materialCardView;
        cardReclamo.setTag((Object) null);
        title.setTag((Object) null);
        description.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);

        // A single listener with callback id 1; onClick() ignores the id because the card is the
        // only clickable view.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setTipoReclamo(TipoReclamo tipoReclamo) {
        this.mTipoReclamo = tipoReclamo;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.tipoReclamo);
        requestRebind();
    }

    @Override
    public final void setViewModel(ReporteCreate3ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 is outside both masks in executeBindings(), so a new view model redraws
            // nothing; onClick() reads mViewModel at click time instead.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onClick(int callbackId) {
        // Both fields are read into locals so that the null check and the call see the same view
        // model; a null tipoReclamo is passed through unchanged.
        ReporteCreate3ViewModel viewModel = this.mViewModel;
        TipoReclamo tipoReclamo = this.mTipoReclamo;

        boolean isViewModelSet = viewModel != null;
        if (isViewModelSet) {
            viewModel.onTipoReclamoSelected(tipoReclamo);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears under the lock, so a setter called during this pass marks flags
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TipoReclamo tipoReclamo = this.mTipoReclamo;
        int tipoReclamoImagenResource = 0;
        int tipoReclamoNombre = 0;
        Integer tipoReclamoDescripcion = null;

        // Mask 6 means tipoReclamo changed or this is the first bind; with a null tipoReclamo the
        // views get resource 0 and the defaults above.
        if ((dirtyFlags & 6) != 0) {
            if (tipoReclamo != null) {
                tipoReclamoImagenResource = tipoReclamo.getImagenResource();
                tipoReclamoNombre = tipoReclamo.getNombre();
                tipoReclamoDescripcion = tipoReclamo.getDescripcion();
            }
        }

        if ((dirtyFlags & 6) != 0) {
            ImageView imageView = icon;
            imageView.setImageResource(tipoReclamoImagenResource);
            ViewExtensionsKt.setTextOrHide(title, tipoReclamoDescripcion);
            ViewExtensionsKt.setTextOrHide(description, tipoReclamoNombre);
        }

        // Only the first bind sets the listener. Example: after setTipoReclamo the flags are 2; 2
        // & 6 redraws the views, while 2 & 4 is 0, so the listener is left alone.
        if ((dirtyFlags & 4) != 0) {
            cardReclamo.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Sets the flags to exactly 4, the first-bind bit. The mask 6 used in executeBindings()
     * includes it, so all views are drawn once.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.tipoReclamo == variableId) {
            setTipoReclamo((TipoReclamo) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ReporteCreate3ViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
