/*
 * Binds a rating screen. A report read from the view model's StateFlow fills an image, a type
 * marker, an address and a description. The item's integer rating drives the rating bar and
 * enables or disables the confirm button. Setters and change callbacks set bits in mDirtyFlags
 * under this object's lock and request a rebind. executeBindings takes and clears those bits, then
 * refreshes only the view groups the bits belong to. The bits are 0x1 for a rating change, 0x2 for
 * a report change, 0x4 for a new view model, 0x8 for a new item and 0x10 for a full invalidation.
 */
package app.databinding;

import kotlinx.coroutines.flow.StateFlow;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.Area;
import com.alvavik.municiudadano_cordoba.domain.model.Reporte;
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo;
import com.alvavik.municiudadano_cordoba.presentation.calificacion.viewmodels.CalificationViewModel;
import com.willy.ratingbar.ScaleRatingBar;
import com.alvavik.municiudadano_cordoba.BR;

public final class CalificationBindingImpl extends CalificationBinding {

    /**
     * Gives each view that has no binding expression a slot, 7 to 14, in the array that
     * mapBindings fills. Slot 0 holds the root and slots 1 to 6 hold the bound views.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // Pushes the rating shown by the rating bar back into the bound item.
    public final InverseBindingListener ratingListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            CalificationBinding binding = CalificationBindingImpl.this;
            ScaleRatingBar scaleRatingBar = binding.ratingBar;
            // The cast truncates toward zero, so a bar showing 3.5 stores 3 in the item.
            int newRating = (int) scaleRatingBar.getRating();
            viewmodels.RatingState item = binding.mItem;
            if (item != null) {
                ObservableInt rating = item.getRating();
                // Skipping equal values stops a loop: the rebind sets the bar, the bar calls this
                // listener, and the listener writes the same value back. set() tells the
                // rating's listeners, this binding among them.
                if (rating != null && newRating != rating.get()) {
                    rating.set(newRating);
                }
            }
        }
    };

    /**
     * All bits stay set until the constructor's invalidateAll() call replaces them with 0x10.
     */
    public final MaterialButton confirmButton;
    public final ImageView auditImage;
    public final ImageView typeIcon;
    public final TextView addressView;
    public final TextView descriptionView;
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.toolbar, 7);
        viewIdMap.put(R.id.guideline1, 8);
        viewIdMap.put(R.id.cvInfo, 9);
        viewIdMap.put(R.id.container, 10);
        viewIdMap.put(R.id.tvTitle, 11);
        viewIdMap.put(R.id.tvCalificacionNegativa, 12);
        viewIdMap.put(R.id.tvCalificacionPositiva, 13);
        viewIdMap.put(R.id.btnCancelar, 14);
    }

    public CalificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the array size: one more than the highest slot in use, which is 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIdMap));
    }

    private CalificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot 14 is the cancel button from viewIdMap, and slot 6 is the button that becomes
        // confirmButton below.
        super(bindingComponent, root, (MaterialButton) objects[14], (MaterialButton) objects[6], (ImageView) objects[4], (ImageView) objects[1], (ScaleRatingBar) objects[5], (Toolbar) objects[7], (TextView) objects[3], (TextView) objects[2]);
        RelativeLayout containerLayout = (RelativeLayout) objects[10];
        MaterialCardView infoCard = (MaterialCardView) objects[9];
        Guideline guideline = (Guideline) objects[8];
        TextView negativeLabel = (TextView) objects[12];
        TextView positiveLabel = (TextView) objects[13];
        TextView titleLabel = (TextView) objects[11];
        // These five fields point to views the superclass already holds, so either name reaches
        // the same view.
        this.confirmButton = this.btnSubmit;
        this.auditImage = this.ivAuditoria;
        this.typeIcon = this.ivMarker;
        this.addressView = this.tvAddress;
        this.descriptionView = this.descriptionText;
        this.confirmButton.setTag(null);
        this.auditImage.setTag(null);
        this.typeIcon.setTag(null);
        ((LinearLayout) objects[0]).setTag(null);
        this.ratingBar.setTag(null);
        this.addressView.setTag(null);
        this.descriptionView.setTag(null);
        // Tagging the root with this binding lets later lookups on the same view return this
        // binding instead of creating another.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(CalificationViewModel model) {
        this.mViewModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void setItem(viewmodels.RatingState item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    /**
     * Only field id 0 marks the report dirty and returns true, which schedules a rebind. Any other
     * id returns false.
     */
    public final boolean onChangeReporte(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step keeps any bit that a callback sets
        // while the views update, so the next pass handles it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CalificationViewModel viewModel = this.mViewModel;
        viewmodels.RatingState item = this.mItem;
        ObservableInt rating = null;
        // Example: after setViewModel the flags are 0x4. 0x16 & 0x4 is nonzero, so the report is
        // read again. 0x19 & 0x4 is 0, so the rating group is skipped.
        long reporteFlags = 0x16L & dirtyFlags;
        String imagenAuditoria = null;
        TipoReclamo tipoReclamo = null;
        Area area = null;
        String direccion = null;
        if (reporteFlags != 0L) {
            StateFlow reporte;
            if (viewModel != null) {
                reporte = viewModel.getReporte();
            } else {
                reporte = null;
            }
            // Registered under local field id 1, which onFieldChange() handles as the report.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, reporte);
            Reporte value;
            if (reporte != null) {
                value = (Reporte) reporte.getValue();
            } else {
                value = null;
            }
            // A null view model, flow or value leaves all four fields null, and the adapters below
            // are still called with those nulls.
            if (value != null) {
                imagenAuditoria = value.getImagenAuditoria();
                tipoReclamo = value.getTipoReclamo();
                area = value.getArea();
                direccion = value.getDireccion();
            }
        }
        long ratingFlags = 0x19L & dirtyFlags;
        int ratingValue = 0;
        boolean ratingSelected = false;
        if (ratingFlags != 0L) {
            if (item != null) {
                rating = item.getRating();
            }
            // Watched as local field 0, the rating case in onFieldChange().
            updateRegistration(0, rating);
            if (rating != null) {
                ratingValue = rating.get();
            }
            // A missing item or rating leaves ratingValue at 0, so the confirm button stays
            // disabled until a non-zero rating is chosen.
            ratingSelected = ratingValue != 0;
        }
        if (ratingFlags != 0L) {
            this.confirmButton.setEnabled(ratingSelected);
            ScaleRatingBar scaleRatingBar = this.ratingBar;
            float newRating = ratingValue;
            // setRating is called only when the value differs, so an unchanged value is never
            // pushed back into the bar.
            if (scaleRatingBar.getRating() != newRating) {
                scaleRatingBar.setRating(newRating);
            }
        }
        if (reporteFlags != 0L) {
            app.binding.adapters.ViewExtensionsKt.loadCardImage(this.auditImage, imagenAuditoria);
            app.binding.adapters.ViewExtensionsKt.setMapMarker(this.typeIcon, area, tipoReclamo, false);
            TextViewBindingAdapter.setText(this.addressView, direccion);
            app.binding.adapters.ViewExtensionsKt.hideIfUnspecified(this.addressView, direccion);
            app.binding.adapters.ViewExtensionsKt.setDescription(this.descriptionView, area, tipoReclamo, false);
        }
        // Only invalidateAll sets 0x10, so the listener is attached on the first pass and after
        // each full invalidation, not on ordinary updates.
        if ((dirtyFlags & 0x10L) != 0L) {
            ScaleRatingBar scaleRatingBar = this.ratingBar;
            InverseBindingListener listener = ratingListener;
            // The lambda ignores the callback's arguments; onChange reads the current rating back
            // from the bar itself.
            scaleRatingBar.setOnRatingChangeListener((bar, changedRating, fromUser) -> listener.onChange());
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 instead of ORing it drops pending bits. Nothing is lost, because 0x10
            // falls in both the report and rating masks and refreshes every group.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeReporte(fieldId);
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CalificationViewModel) variable);
        } else if (BR.item == variableId) {
            setItem((viewmodels.RatingState) variable);
        } else {
            return false;
        }
        return true;
    }
}
