/*
 * Turns taps on the eight area cards into calls of ReporteCreate1ViewModel.onAreaSelected with a
 * fixed Area. Construction maps the layout into an 11-slot array, stores the views and builds one
 * callback.ClickListener per card. Each listener gets this binding as its handler and an id from 1
 * to 8, and onClick(int) switches on that id. The constructor's invalidateAll() sets 0x2, so the
 * first executeBindings() attaches the listeners. onClick reads mViewModel at tap time, so a model
 * set later is used without another binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.Area;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate1ViewModel;
import com.alvavik.municiudadano_cordoba.BR;

public final class ReporteCreate1BindingImpl extends ReporteCreate1Binding implements callback.ClickListener.ClickHandler {

    /**
     * Slots for ids that carry no binding tag. The toolbar lands in slot 9 and tvTitulo in slot
     * 10; no field keeps tvTitulo.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.tvTitulo, 10);
    }
    /**
     * -1 sets every bit, so the binding counts as pending until the constructor's invalidateAll()
     * replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;
    /**
     * These are created once in the constructor, so every full pass reattaches the same listener
     * objects.
     */
    public final callback.ClickListener mCallback10;
    public final callback.ClickListener mCallback11;
    public final callback.ClickListener mCallback12;
    public final callback.ClickListener mCallback13;
    public final callback.ClickListener mCallback14;
    public final callback.ClickListener mCallback15;
    public final callback.ClickListener mCallback16;
    public final callback.ClickListener mCallback17;

    public ReporteCreate1BindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 11 slots are: 0 for the root LinearLayout, 1 to 8 for the cards found by their
        // binding tags, and 9 and 10 for the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ReporteCreate1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent constructor's parameter order, not ascending index. For example,
        // cardCalles receives slot 5 and cardCloacas receives slot 2.
        super(bindingComponent, root
            , (MaterialCardView) bindings[1]
            , (MaterialCardView) bindings[5]
            , (MaterialCardView) bindings[2]
            , (MaterialCardView) bindings[3]
            , (MaterialCardView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            );
        // Clears the tags that mapBindings used to find these views.
        this.cardAlumbrado.setTag(null);
        this.cardCalles.setTag(null);
        this.cardCloacas.setTag(null);
        this.cardPlazas.setTag(null);
        this.cardBaldios.setTag(null);
        this.cardRecoleccion.setTag(null);
        this.cardSemaforos.setTag(null);
        this.cardViaPublica.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Records this instance on the root, so a later lookup of the binding for this view finds
        // it instead of creating another.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback13 = new callback.ClickListener(this, 7);
        mCallback14 = new callback.ClickListener(this, 8);
        mCallback15 = new callback.ClickListener(this, 5);
        mCallback16 = new callback.ClickListener(this, 6);
        mCallback17 = new callback.ClickListener(this, 3);
        mCallback10 = new callback.ClickListener(this, 4);
        // The id given to a listener selects the case that onClick() runs. For example,
        // mCallback11 has id 1, is attached to cardAlumbrado, and selects Area.ALUMBRADO_GENERAL.
        mCallback11 = new callback.ClickListener(this, 1);
        mCallback12 = new callback.ClickListener(this, 2);
        // Sets 0x2, so the first executeBindings() attaches the listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag executeBindings() tests, so listeners attach only on this
                // full pass. The 0x1 from setViewModel leaves executeBindings() nothing to do.
                mDirtyFlags = 0x2L;
        }
        // Schedules a binding pass instead of running executeBindings() immediately.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the 0x1 from setViewModel().
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(ReporteCreate1ViewModel ViewModel) {
        // The model is stored before the flag is set, so any tap handled after this call uses it.
        // A null model makes taps do nothing.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under one lock, so an invalidation that arrives
            // during the pass sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full pass from invalidateAll() attaches listeners. Setting the same listener
        // again replaces the one already on the card.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardAlumbrado.setOnClickListener(mCallback11);
            this.cardCalles.setOnClickListener(mCallback15);
            this.cardCloacas.setOnClickListener(mCallback12);
            this.cardPlazas.setOnClickListener(mCallback17);
            this.cardBaldios.setOnClickListener(mCallback10);
            this.cardRecoleccion.setOnClickListener(mCallback16);
            this.cardSemaforos.setOnClickListener(mCallback13);
            this.cardViaPublica.setOnClickListener(mCallback14);
        }
    }
    // callbacks
    @Override
    public final void onClick(int sourceId) {
        // An id outside 1 to 8 matches no case, and the tap has no effect.
        switch(sourceId) {
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate1ViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The model is copied once, so the null test and the call use the same reference
                // even if setViewModel() runs in between. With no model the tap is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Id 7 is carried by mCallback13, which is attached to cardSemaforos.
                    viewModel.onAreaSelected(Area.SEMAFOROS_GENERAL);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate1ViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Id 8 is carried by mCallback14, which is attached to cardViaPublica.
                    viewModel.onAreaSelected(Area.VIA_PUBLICA);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate1ViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAreaSelected(Area.BALDIOS);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate1ViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Id 6 is carried by mCallback16, which is attached to cardRecoleccion.
                    viewModel.onAreaSelected(Area.RECOLECCION_RESIDUOS);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate1ViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAreaSelected(Area.CLOACAS_GENERAL);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate1ViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAreaSelected(Area.PLAZAS);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate1ViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAreaSelected(Area.ALUMBRADO_GENERAL);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate1ViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAreaSelected(Area.CALLES);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is handled; any other id returns false, which tells the caller that
        // this binding has no such variable. A value of another type fails the cast with a
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ReporteCreate1ViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
