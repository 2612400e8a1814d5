/*
 * Fills six texts from an AreaRecoleccion. setAreaRecoleccion stores it and sets bit 0x2, and
 * executeBindings reads the address, contractor description and phone, frequency and the first
 * Turno, then writes all six in one pass. setViewModel sets bit 0x1 and schedules a pass too, but
 * the 0x6 mask leaves that bit out, so on its own such a pass writes no view. onFieldChange
 * ignores every change, so only the two setters and invalidateAll lead to a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapters.ViewExtensionsKt;

import com.google.android.material.button.MaterialButton;
import com.alvavik.municiudadano_cordoba.BR;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.AreaRecoleccion;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel;

import java.util.List;

/**
 * Binds the waste-collection screen (fragment_recoleccion_residuos2) to the collection area found
 * for the place: address, contractor and its phone, frequency, and the day and hours of the first
 * shift. The view model is only held for the fragment. Dirty bits: 0x1 viewModel, 0x2
 * areaRecoleccion, 0x4 everything.
 */
public final class FragmentRecoleccionResiduos2Binding extends ReporteCreateBinding {

    /**
     * Slots 7 to 20 are found by id; slot 0 is the root and slots 1 to 6 are the bound texts.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // Every slot here must stay below 21, the array size passed to mapBindings, and clear of 0
        // to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnNext, 7);
        sViewsWithIds.put(R.id.ivIcon1, 8);
        sViewsWithIds.put(R.id.ivIcon2, 9);
        sViewsWithIds.put(R.id.ivIcon3, 10);
        sViewsWithIds.put(R.id.tvText1, 11);
        sViewsWithIds.put(R.id.tvText3, 12);
        sViewsWithIds.put(R.id.tvText6, 13);
        sViewsWithIds.put(R.id.tvText8, 14);
        sViewsWithIds.put(R.id.tvText10, 15);
        sViewsWithIds.put(R.id.tvText12, 16);
        sViewsWithIds.put(R.id.tvText13, 17);
        sViewsWithIds.put(R.id.tvText14, 18);
        sViewsWithIds.put(R.id.tvText15, 19);
        sViewsWithIds.put(R.id.toolbar, 20);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x4.
     */
    public long mDirtyFlags = -1L;

    public FragmentRecoleccionResiduos2Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private FragmentRecoleccionResiduos2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in its own parameter order, so slots are passed out of
        // sequence, with tagged slots 1 to 6 mixed among the id-found ones. Each index must stay
        // with its position.
        super(bindingComponent, root
            , (MaterialButton) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvText2.setTag(null);
        this.tvText4.setTag(null);
        this.tvText5.setTag(null);
        this.tvText7.setTag(null);
        this.tvText9.setTag(null);
        this.tvText11.setTag(null);
        // Stores this binding on the root view so the library can find it from that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(ReporteCreateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is outside the 0x6 mask, so with no other bit pending the pass scheduled
            // below leaves every view as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void setAreaRecoleccion(AreaRecoleccion areaRecoleccion) {
        this.mAreaRecoleccion = areaRecoleccion;
        synchronized (this) {
            // Bit 0x2 is inside the 0x6 mask, so the next pass rewrites all six texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.areaRecoleccion);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Example: an area with two turnos fills tvText9 and tvText11 from the first one only. The
        // second is never shown.
        AreaRecoleccion area = this.mAreaRecoleccion;
        String direccion = null;
        String contratista = null;
        String telefono = null;
        String frecuencia = null;
        AreaRecoleccion.Turno turno = null;
        // A null area (or one with no shifts) clears the texts it would fill.
        if ((dirtyFlags & 0x6L) != 0L && area != null) {
            direccion = area.getDireccion();
            contratista = area.getContratistaDescripcion();
            telefono = area.getContratistaTelefono();
            frecuencia = area.getFrecuencia();
            List<AreaRecoleccion.Turno> turnos = area.getTurnos();
            // getFromList returns null for a null list or a missing index instead of throwing.
            turno = ViewDataBinding.getFromList(turnos, 0);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.tvText2, direccion);
            TextViewBindingAdapter.setText(this.tvText4, contratista);
            TextViewBindingAdapter.setText(this.tvText5, telefono);
            TextViewBindingAdapter.setText(this.tvText7, frecuencia);
            TextViewBindingAdapter.setText(this.tvText9, turno != null ? turno.getDiaDeRecoleccion() : null);
            if (turno != null) {
                // Both hours go to setTimeRange together. Without a turno, the text is cleared
                // through the plain text adapter instead.
                ViewExtensionsKt.setTimeRange(this.tvText11, turno.getHoraInicio(), turno.getHoraFin());
            } else {
                TextViewBindingAdapter.setText(this.tvText11, null);
            }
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
            // This is assigned, not ORed: a pending 0x2 is dropped, but 0x4 is also inside the 0x6
            // mask, so the area is still written.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed here, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Both variables are accepted. Any other id returns false, and a value of another type
        // fails at its cast.
        if (BR.viewModel == variableId) {
            setViewModel((ReporteCreateViewModel) variable);
        } else if (BR.areaRecoleccion == variableId) {
            setAreaRecoleccion((AreaRecoleccion) variable);
        } else {
            return false;
        }
        return true;
    }
}
