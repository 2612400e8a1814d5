/*
 * Feeds the model's area list from a StateFlow into the RecyclerView. setModel and onFieldChange
 * set bits and request a rebind: 0x1 for a new flow value, 0x2 for a new model and 0x4 for a full
 * invalidation. All three bits fall in the 0x7 mask, so any pending bit re-registers the flow,
 * reads its current value and resubmits the list.
 */
package app.databinding;

import kotlinx.coroutines.flow.StateFlow;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate2ViewModel;

import java.util.List;
import com.alvavik.municiudadano_cordoba.BR;

public final class ReporteCreate2BindingImpl extends ReporteCreate2Binding {

    /**
     * Slots 2 and 3 hold the toolbar and title, which have no binding expressions.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.tvTitulo, 3);
    }

    public ReporteCreate2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at 0, the list at 1, the toolbar at 2 and the title at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private ReporteCreate2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (RecyclerView) objects[1], (Toolbar) objects[2], (TextView) objects[3]);
        this.recyclerView.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setModel(ReporteCreate2ViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-register the new model's flow, so emissions from the
            // old flow no longer reach this binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags together keeps any bit set during the update for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReporteCreate2ViewModel model = this.mModel;
        List areas = null;
        // Example: when the flow emits, onFieldChange sets 0x1. 0x1 & 0x7 is nonzero, so the list
        // is read and submitted again.
        long areasFlags = dirtyFlags & 0x7L;
        if (areasFlags != 0L) {
            StateFlow areasFlow;
            if (model != null) {
                areasFlow = model.getAreasFlow();
            } else {
                areasFlow = null;
            }
            // Watched as local field 0, the only id onFieldChange() accepts.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, areasFlow);
            if (areasFlow != null) {
                // With no model or no flow, areas stays null and submitItems receives null.
                areas = (List) areasFlow.getValue();
            }
        }
        if (areasFlags != 0L) {
            app.binding.adapters.ViewExtensionsKt.submitItems(this.recyclerView, areas);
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
            // Assigning 0x4 alone is enough, because it satisfies the 0x7 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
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
            setModel((ReporteCreate2ViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
