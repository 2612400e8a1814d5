/*
 * Concrete binding for the image step of report creation: it watches two StateFlows of
 * ReporteCreate7ViewModel, the current index and the image list, and shows either the image at
 * that index or the explanatory texts. executeBindings registers them in observable slots 0 and 1,
 * so emissions reach onFieldChange, which sets bit 0x1 or 0x2; setViewModel sets 0x4 and
 * invalidateAll sets 0x8. Any of these four bits recomputes every output in one pass: the action
 * button and placeholder image are visible with the image loaded when one exists, and the first
 * and second texts are visible otherwise.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.binding.adapters.ViewExtensionsKt;

import com.google.android.material.button.MaterialButton;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate7ViewModel;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;
import com.alvavik.municiudadano_cordoba.BR;

@SuppressWarnings("unchecked")
public final class ReporteCreate7Binding extends BaseReporteCreate7Binding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids without binding expressions take slots 5 to 18, after the tagged slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 5);
        sViewsWithIds.put(R.id.guideline2, 6);
        sViewsWithIds.put(R.id.guideline3, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.tvTitulo, 9);
        sViewsWithIds.put(R.id.tvItem1, 10);
        sViewsWithIds.put(R.id.tvRecomendacion1, 11);
        sViewsWithIds.put(R.id.tvItem2, 12);
        sViewsWithIds.put(R.id.tvRecomendacion2, 13);
        sViewsWithIds.put(R.id.tvItem3, 14);
        sViewsWithIds.put(R.id.tvRecomendacion3, 15);
        sViewsWithIds.put(R.id.tvItem4, 16);
        sViewsWithIds.put(R.id.tvRecomendacion4, 17);
        sViewsWithIds.put(R.id.ivImagePlaceholder, 18);
    }

    public ReporteCreate7Binding(DataBindingComponent bindingComponent, View root) {
        // Nineteen slots in all; the private constructor casts each to its view type, so a layout
        // change that alters a view's class fails here with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private ReporteCreate7Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base fields take slots out of order: actionButton is slot 4, backImage slot 18,
        // placeholderImage slot 3, firstText and secondText slots 1 and 2, and the rest come from
        // id-mapped slots.
        super(bindingComponent, root
            , (MaterialButton) bindings[4]
            , (ImageView) bindings[18]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[9]
            );
        // views without a field here are still checked for their type
        Guideline guideline1 = (Guideline) bindings[5];
        Guideline guideline2 = (Guideline) bindings[6];
        Guideline guideline3 = (Guideline) bindings[7];
        Toolbar toolbar = (Toolbar) bindings[8];
        TextView item1Text = (TextView) bindings[10];
        // Only the five tagged views, the root included, have their binding tags cleared.
        this.actionButton.setTag(null);
        this.placeholderImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xf mask, so the first pass after construction binds
                // everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0 is the current index and slot 1 the image list; other ids are ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeViewModelImages(fieldId);
        }
        // Only fieldId 0, a whole-value emission, marks the index dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setViewModel(ReporteCreate7ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The new model's flows are registered in the next executeBindings, replacing those of
            // the previous model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public final boolean onChangeViewModelImages(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets changes made during the pass schedule another one.
            mDirtyFlags = 0;
        }
        ReporteCreate7ViewModel viewModel = mViewModel;
        boolean imageVisible = false;
        String image = null;
        // 0xf is the index, the images, the model or invalidateAll; there is no partial update.
        long bindFlags = dirtyFlags & 0xfL;
        boolean textVisible;
        if (bindFlags != 0) {
            StateFlow viewModelCurrentIndex;
            StateFlow viewModelImages;
            if (viewModel != null) {
                viewModelCurrentIndex = viewModel.getCurrentIndex();
                viewModelImages = viewModel.getImagenes();
            } else {
                viewModelCurrentIndex = null;
                viewModelImages = null;
            }
            // With a null model both slots are given null and stop observing.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelCurrentIndex);
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelImages);
            Integer currentIndex;
            if (viewModelCurrentIndex != null) {
                currentIndex = (Integer) viewModelCurrentIndex.getValue();
            } else {
                currentIndex = null;
            }
            List images;
            if (viewModelImages != null) {
                images = (List) viewModelImages.getValue();
            } else {
                images = null;
            }
            // A null index falls back to 0.
            int index = currentIndex == null ? 0 : currentIndex.intValue();
            if (images != null) {
                // getFromList yields null for an index outside the list, so out-of-range positions
                // show the texts. Example: two images and index 2 give null; index 1 gives the
                // second URL.
                image = (String) ViewDataBinding.getFromList(images, index);
            }
            // the image is shown when there is one at the current index, the texts otherwise
            imageVisible = image != null;
            textVisible = image == null;
        } else {
            textVisible = false;
        }
        if (bindFlags != 0) {
            ViewExtensionsKt.setVisible(this.actionButton, imageVisible);
            // loadCardImage receives null when there is no image at the index.
            ViewExtensionsKt.loadCardImage(this.placeholderImage, image);
            ViewExtensionsKt.setVisible(this.placeholderImage, imageVisible);
            ViewExtensionsKt.setVisible(this.firstText, textVisible);
            ViewExtensionsKt.setVisible(this.secondText, textVisible);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ReporteCreate7ViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
