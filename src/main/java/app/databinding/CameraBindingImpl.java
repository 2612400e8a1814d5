/*
 * Binds the camera screen. The constructor maps eight view slots and creates three ClickListeners
 * that onClick tells apart by source id. setViewModel stores the view model and sets bit 4.
 * executeBindings registers the view model's two StateFlows as local fields 0 and 1. It shows the
 * capture views while not loading, and the confirm and switch views once a photo is taken. When a
 * flow emits, onFieldChange sets bit 1 or 2, and the next pass rebinds only the views that depend
 * on that flow.
 */
package app.databinding;

import kotlinx.coroutines.flow.StateFlow;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.binding.adapters.ViewExtensionsKt;

import callback.ClickListener;

import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.presentation.camera.CameraViewModel;

import java.io.File;
import com.alvavik.municiudadano_cordoba.BR;

/**
 * Binds the camera screen to a CameraViewModel. Dirty bits: 1 is the photo-taken flow, 2 the
 * loading flow, 4 the view model, and 8 a full rebind that also attaches the click listeners.
 */
public final class CameraBindingImpl extends CameraBinding implements ClickListener.ClickHandler {
    /**
     * Maps only the two preview views, which are found by id. Slots 0 to 5 come from placeholder
     * tags in the layout.
     */
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;
    public final TextView tvCaptura;
    public final ImageView ivFlash;
    public final ImageView ivSwitchCamera;
    public final ClickListener switchCameraListener;
    public final ClickListener confirmListener;
    public final ClickListener captureListener;

    static {
        Object localObject = new SparseIntArray();
        VIEW_IDS = (SparseIntArray) localObject;
        ((SparseIntArray) localObject).put(R.id.previewView, 6);
        VIEW_IDS.put(R.id.ivPreview, 7);
    }

    public CameraBindingImpl(DataBindingComponent pDataBindingComponent, View pRoot) {
        // There are 8 slots: 0 is the root, 1 tvCaptura, 2 ivFlash, 3 and 5 the two images passed
        // to the base class, 4 ivSwitchCamera, 6 previewView and 7 ivPreview.
        this(pDataBindingComponent, pRoot, ViewDataBinding.mapBindings(pDataBindingComponent, pRoot, 8, null, VIEW_IDS));
    }

    private CameraBindingImpl(DataBindingComponent pDataBindingComponent, View pRoot, Object[] bindings) {
        // The base class receives slots 3, 5, 7 and 6 in that order. The preview views in slots 6
        // and 7 get no bindings in this class.
        super(pDataBindingComponent, pRoot, (ImageView) bindings[3], (ImageView) bindings[5], (ImageView) bindings[7], (PreviewView) bindings[6]);
        // invalidateAll at the end of the constructor overwrites this with 8.
        mDirtyFlags = -1 /*0xFFFFFFFFFFFFFFFF*/;
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        tvCaptura = (TextView) bindings[1];
        tvCaptura.setTag(null);
        ivFlash = (ImageView) bindings[2];
        ivFlash.setTag(null);
        ivSwitchCamera = (ImageView) bindings[4];
        ivSwitchCamera.setTag(null);
        // Lets the binding be found again from its root view.
        pRoot.setTag(R.id.dataBinding, this);
        // The source id picks the case in onClick: 1 captures, 2 calls discardPhoto, 3 calls
        // confirmPhoto.
        switchCameraListener = new ClickListener(this, 2);
        confirmListener = new ClickListener(this, 3);
        captureListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setViewModel(CameraViewModel ViewModel) {
        // Stored before bit 4 is set, so the next executeBindings sees this view model and moves
        // both flow registrations to its flows.
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 4 is in both mask 0xd and mask 0xe, so a new view model re-reads both flows.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called for changes on local field 1, the loading flow. Only field id 0 marks bit 2.
     */
    public final boolean onChangeViewModelIsLoadingFlow(int pFieldId) {
        // Field id 0 is a change of the flow's whole value. Any other id returns false, so no
        // rebind is requested.
        boolean isPhotoCapturedField = (pFieldId == 0);
        if (isPhotoCapturedField) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            // Returning true tells ViewDataBinding to schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int pSourceId) {
        try {
            boolean viewModelNotNull;
            CameraViewModel viewModelInstance;
            switch (pSourceId) {
                case 1: {
                    viewModelInstance = this.viewModel;

                    viewModelNotNull = (viewModelInstance != null)
                            ? true
                            : false;
                    if (viewModelNotNull) {
                        // Creates an empty, timestamp-named .jpg in the app's external files directory
                        File externalFilesDir = getRoot().getContext().getExternalFilesDir(null);
                        // If getExternalFilesDir returns null, the null parent leaves only a bare
                        // relative file name.
                        File photoFile = new File(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null,
                                System.currentTimeMillis() + ".jpg");
                        // Stored before the event fires, so whoever handles takePictureEvent
                        // already sees the new file.
                        viewModelInstance.setPhotoFile(photoFile);
                        // If a file with that name already exists, createNewFile returns false and
                        // the event is still raised.
                        photoFile.createNewFile();
                        viewModelInstance.getTakePictureEvent().setValue(Boolean.TRUE);
                    }
                    break;
                }
                case 3: {
                    viewModelInstance = this.viewModel;

                    viewModelNotNull = (viewModelInstance != null)
                            ? true
                            : false;
                    if (viewModelNotNull) {
                        // Source 3 comes from the listener attached to secondImage.
                        viewModelInstance.confirmPhoto();
                    }
                    break;
                }
                case 2: {
                    viewModelInstance = this.viewModel;

                    viewModelNotNull = (viewModelInstance != null)
                            ? true
                            : false;
                    if (viewModelNotNull) {
                        // Source 2 comes from the listener on ivSwitchCamera, and its case calls
                        // discardPhoto.
                        viewModelInstance.discardPhoto();
                    }
                    break;
                }
            }
        } catch (Throwable throwable) {
            // createNewFile can throw IOException, which leaves here without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock. A change that arrives during this pass
        // sets new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraViewModel viewModel = this.viewModel;
        // Both flags default to false. Each apply block below uses the same mask as the block that
        // computed its flag, so a default is never applied.
        boolean showCaptureViews = false;
        boolean photoTakenFlowFlag = false;

        // 0xf covers all four bits. With none of them set, no flow is read.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is bits 1, 4 and 8. With no view model or no flow, safeUnbox gives false and the
            // views below are hidden.
            if ((dirtyFlags & 0xdL) != 0) {
                // read ((viewModel != null) ? viewModel.isPhotoTakenFlow : null)
                StateFlow photoTakenFlow = ((viewModel != null) ? viewModel.isPhotoTakenFlow() : null);
                // Registering the flow as local field 0 routes its changes into x with
                // localFieldId 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, photoTakenFlow);
                // For example, a photo-taken flow holding true makes secondImage and
                // ivSwitchCamera visible. A null flow or a null value unboxes to false.
                photoTakenFlowFlag =
                        ViewDataBinding.safeUnbox(
                                (photoTakenFlow != null ?
                                        (Boolean) photoTakenFlow.getValue() : null));
            }

            // 0xe is bits 2, 4 and 8. The flag holds the negated loading value: null or false
            // loading gives true, so the capture views show.
            if ((dirtyFlags & 0xeL) != 0) {
                // read !((viewModel != null) ? viewModel.isLoadingFlow : null)
                StateFlow loadingFlow = ((viewModel != null) ? viewModel.isLoadingFlow() : null);
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, loadingFlow);
                // The inner safeUnbox turns null into false, and the negation turns that into
                // true. The outer call only converts the result back to a primitive.
                showCaptureViews = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(
                        (loadingFlow != null ? (Boolean) loadingFlow.getValue() : null)));
            }
        }

        // Only a full rebind (bit 8) attaches the listeners. Setting the view model alone does
        // not.
        if ((dirtyFlags & 8L) != 0) {
            // firstImage captures, secondImage confirms and ivSwitchCamera discards. The listeners
            // never change, so attaching them once is enough.
            this.firstImage.setOnClickListener(this.captureListener);
            this.secondImage.setOnClickListener(this.confirmListener);
            this.ivSwitchCamera.setOnClickListener(this.switchCameraListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // For example, when the loading flow holds true, showCaptureViews is false and all
            // three views are hidden.
            ViewExtensionsKt.setVisible(this.firstImage, showCaptureViews);
            ViewExtensionsKt.setVisible(this.tvCaptura, showCaptureViews);
            ViewExtensionsKt.setVisible(this.ivFlash, showCaptureViews);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // These two views appear only once the photo-taken flow holds true.
            ViewExtensionsKt.setVisible(this.secondImage, photoTakenFlowFlag);
            ViewExtensionsKt.setVisible(this.ivSwitchCamera, photoTakenFlowFlag);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits instead of adding to them. Bit 8 falls in both masks, so
            // everything is rebound.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the photo-taken flow and local field 1 is the loading flow, as
        // registered in executeBindings. Each sets only its own bit, so the next pass re-reads
        // just that flow.
        switch (localFieldId) {
            case 0: {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                return onChangeViewModelIsLoadingFlow(fieldId);
            }
        }
        // A local field that was never registered does not ask for a rebind.
        return false;
    }

    // Rethrows checked exceptions (e.g. from createNewFile) without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets onClick write throw in front of the call.
        throw (T) thrown;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only viewModel is a variable of this layout. A value of any other type fails the cast
        // with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((CameraViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
