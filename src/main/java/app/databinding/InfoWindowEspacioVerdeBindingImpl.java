/*
 * Concrete binding for that detail layout. The public constructor has mapBindings gather the root
 * and the id-mapped views into an array. The private one casts them into the base fields and tags
 * the root, and invalidateAll then leaves one pending bit. With no variables, setVariable rejects
 * every id, and hasPendingBindings is true only from an invalidateAll until the next
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.alvavik.municiudadano_cordoba.R;

/**
 * Holds the detail views only. Nothing is bound, so a pass just clears the flags and
 * onFieldChange() always reports no change.
 */
public final class InfoWindowEspacioVerdeBindingImpl extends InfoWindowEspacioVerdeBinding {

    /**
     * Filled in the static block before any instance exists. Each value is the array index that
     * the private constructor casts, so an index changed here must be changed there too.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.tvNombreTitle, 1);
        viewIdMap.put(R.id.tvNombre, 2);
        viewIdMap.put(R.id.tvEncargadoTitle, 3);
        viewIdMap.put(R.id.tvEncargado, 4);
        viewIdMap.put(R.id.tvResponsableTitle, 5);
        viewIdMap.put(R.id.tvResponsable, 6);
        viewIdMap.put(R.id.tvMensaje, 7);
    }

    public InfoWindowEspacioVerdeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the untagged root plus the seven ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private InfoWindowEspacioVerdeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (TextView) objects[4], (TextView) objects[3], (TextView) objects[7], (TextView) objects[2], (TextView) objects[6], (TextView) objects[5]);
        TextView titleLabel = (TextView) objects[1];
        ((LinearLayout) objects[0]).setTag(null);
        // Tagging the root with this instance lets a later lookup on that view return this
        // binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so only the pending bits are dropped.
            mDirtyFlags = 0L;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variable ids, so every call returns false and nothing is stored.
        return false;
    }
}
