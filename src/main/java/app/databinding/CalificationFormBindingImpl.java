/*
 * Binds a comment-and-photo form. A report from the model's StateFlow fills a marker, a title and
 * a subtitle. A photo StateFlow on the comment state loads the first image and shows a placeholder
 * layout while no photo is set. The comment field stays in two-way sync with an EditText. The bits
 * in mDirtyFlags are 0x1 for a report change, 0x2 for a photo change, 0x4 for a comment change,
 * 0x8 for a new model, 0x10 for a new comment state and 0x20 for a full invalidation.
 * executeBindings refreshes only the groups whose masks these bits hit.
 */
package app.databinding;

import kotlinx.coroutines.flow.StateFlow;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.Area;
import com.alvavik.municiudadano_cordoba.domain.model.Reporte;
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo;
import com.alvavik.municiudadano_cordoba.presentation.calificacion.viewmodels.CalificationViewModel;
import com.alvavik.municiudadano_cordoba.BR;

public final class CalificationFormBindingImpl extends CalificationFormBinding {

    /**
     * Gives views without binding expressions the slots 7 to 13 in the array that mapBindings
     * fills.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // Pushes the text typed in the comment field back into the bound state.
    public final InverseBindingListener commentWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String newValue = CalificationFormBindingImpl.this.commentEditText.getText().toString();
            viewmodels.CommentState viewModel = CalificationFormBindingImpl.this.viewModel;
            // If no comment state is bound, the typed text is not stored anywhere.
            if (viewModel != null) {
                ObservableField<String> commentValue = viewModel.getComment();
                // set() stores the text and tells the comment's listeners, this binding among them.
                if (commentValue != null && newValue != commentValue.get()) {
                    commentValue.set(newValue);
                }
            }
        }
    };

    /**
     * All bits stay set until invalidateAll() in the constructor replaces them with 0x20.
     */
    public long mDirtyFlags = -1L;

    /**
     * The superclass constructor is not given slot 6, so this class keeps that layout itself. It
     * is shown or hidden by the photo value.
     */
    public final LinearLayout container;

    static {
        viewIdMap.put(R.id.toolbar, 7);
        viewIdMap.put(R.id.cvInfo, 8);
        viewIdMap.put(R.id.container, 9);
        viewIdMap.put(R.id.tvTitle, 10);
        viewIdMap.put(R.id.cvComentarios, 11);
        viewIdMap.put(R.id.fabAddPhoto, 12);
        viewIdMap.put(R.id.btnNext, 13);
    }

    public CalificationFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots, indices 0 to 13. Slot 0 is the root and slots 1 to 6 are the bound views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdMap));
    }

    private CalificationFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot 4 is the EditText. Slots 5 and 1 are the two images, and slots 3 and 2 are the two
        // text views.
        super(bindingComponent, root, (MaterialButton) objects[13], (EditText) objects[4], (FloatingActionButton) objects[12], (ImageView) objects[5], (ImageView) objects[1], (Toolbar) objects[7], (TextView) objects[3], (TextView) objects[2]);
        RelativeLayout containerLayout = (RelativeLayout) objects[9];
        MaterialCardView commentsCard = (MaterialCardView) objects[11];
        MaterialCardView infoCard = (MaterialCardView) objects[8];
        TextView titleLabel = (TextView) objects[10];
        this.commentEditText.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        ((LinearLayout) objects[0]).setTag(null);
        this.container = (LinearLayout) objects[6];
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setModel(CalificationViewModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        requestRebind();
    }

    @Override
    public final void setViewModel(viewmodels.CommentState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Field id 0 on the comment sets bit 0x4 and returns true. Other ids return false and schedule
     * nothing.
     */
    public final boolean onChangeViewModelComment(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field id 0 on the photo flow sets bit 0x2. Other ids are ignored.
     */
    public final boolean onChangeViewModelPhoto(int fieldId) {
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
        synchronized (this) {
            // Reading and zeroing the flags in one locked step keeps any bit set during the update
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CalificationViewModel model = this.model;
        viewmodels.CommentState viewModel = this.viewModel;
        // 0x29 covers a full invalidation, a new model and a report change. Example: when the flow
        // emits, the flags are 0x1, 0x29 & 0x1 is nonzero, and only this report block and its view
        // updates run.
        long reporteFlags = 0x29L & dirtyFlags;
        TipoReclamo tipoReclamo = null;
        Area area = null;
        String direccion = null;
        if (reporteFlags != 0L) {
            StateFlow reporte;
            if (model != null) {
                reporte = model.getReporte();
            } else {
                reporte = null;
            }
            // Watched as local field 0, the report case in onFieldChange().
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, reporte);
            Reporte value;
            if (reporte != null) {
                value = (Reporte) reporte.getValue();
            } else {
                value = null;
            }
            if (value != null) {
                tipoReclamo = value.getTipoReclamo();
                area = value.getArea();
                direccion = value.getDireccion();
            }
        }
        String photo = null;
        String comment = null;
        // 0x36 is the union of the photo mask 0x32 and the comment mask 0x34, so this block runs
        // when either group needs the comment state.
        if ((0x36L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x32L) != 0L) {
                StateFlow photoFlow;
                if (viewModel != null) {
                    photoFlow = viewModel.getPhoto();
                } else {
                    photoFlow = null;
                }
                // Local field 1 is the photo flow, and onFieldChange routes it to
                // onChangeViewModelPhoto.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, photoFlow);
                if (photoFlow != null) {
                    photo = (String) photoFlow.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableField commentObservable;
                if (viewModel != null) {
                    commentObservable = viewModel.getComment();
                } else {
                    commentObservable = null;
                }
                // Local field 2 is the comment, and onFieldChange routes it to
                // onChangeViewModelComment.
                updateRegistration(2, commentObservable);
                if (commentObservable != null) {
                    comment = (String) commentObservable.get();
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // Runs for a new comment state, a comment change or a full pass. With no comment
            // state, the text is set from null.
            TextViewBindingAdapter.setText(this.commentEditText, comment);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // Attached only on a full invalidation, with no before, on or after callbacks, so each
            // edit reaches only commentWatcher.
            TextViewBindingAdapter.setTextWatcher(this.commentEditText, null, null, null, commentWatcher);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            app.binding.adapters.ViewExtensionsKt.loadCardImage(this.firstImage, photo);
            View view = this.container;
            // Shown only while no photo has been chosen.
            view.setVisibility(photo == null || photo.length() == 0 ? View.VISIBLE : View.GONE);
        }
        if (reporteFlags != 0L) {
            // The report's area and type set the marker in the second image. Its address goes into
            // the title, which is hidden when unspecified, and the subtitle gets the description.
            app.binding.adapters.ViewExtensionsKt.setMapMarker(this.secondImage, area, tipoReclamo, false);
            TextViewBindingAdapter.setText(this.titleView, direccion);
            app.binding.adapters.ViewExtensionsKt.hideIfUnspecified(this.titleView, direccion);
            app.binding.adapters.ViewExtensionsKt.setDescription(this.subtitleView, area, tipoReclamo, false);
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
            // Assigning 0x20 is enough, because 0x20 falls in the report, photo and comment masks
            // and refreshes every group.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeViewModelComment(fieldId);
            }
            return onChangeViewModelPhoto(fieldId);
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
        if (BR.model == variableId) {
            setModel((CalificationViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((viewmodels.CommentState) variable);
        } else {
            return false;
        }
        return true;
    }
}
