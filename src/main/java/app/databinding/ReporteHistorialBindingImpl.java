/*
 * Binds the report history screen to ReporteHistorialViewModel in both directions. Toward the
 * views, executeBindings reads the searchQuery, reportesFiltered and estadoFilterFlow flows chosen
 * by the dirty bits. It fills the search box, submits the list, shows the empty message only for
 * an empty list, and words that message for the current state filter. Back from the views, a text
 * watcher installed on the first pass copies each edit of the search box into searchQuery. Flow
 * changes arrive through onFieldChange as local fields 0 to 2, and setViewModel forces all of them
 * to be re-read.
 */
package app.databinding;

import kotlinx.coroutines.flow.StateFlow;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewExtensionsKt;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.Estado;
import com.alvavik.municiudadano_cordoba.presentation.reporte_historial.viewmodels.ReporteHistorialViewModel;

import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import com.alvavik.municiudadano_cordoba.BR;

public final class ReporteHistorialBindingImpl extends ReporteHistorialBinding  {

    /**
     * The toolbar, filter button and input layout need no bound values and are found by id at
     * slots 4 to 6; slots 1 to 3 hold the bound views.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.toolbar, 4);
        VIEWS_WITH_IDS.put(R.id.fabFilter, 5);
        VIEWS_WITH_IDS.put(R.id.tilBuscador, 6);
    }
    // writes the typed search text back to viewModel.searchQuery
    public final InverseBindingListener etBuscadoretBuscadorandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Reads the field's current text and stores it in the flow; with no model or no flow,
            // the edit is dropped without error.
            String newValue = etBuscador.getText().toString();
            ReporteHistorialViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableStateFlow viewModelSearchQuery = viewModel.getSearchQuery();
                if (viewModelSearchQuery != null) {
                    // Setting the flow marks local field 0 dirty, and the next pass writes the
                    // same text back into the field. A StateFlow ignores a value equal to its
                    // current one, and the adapter's setText skips unchanged text, so an edit does
                    // not bounce back and forth.
                    viewModelSearchQuery.setValue(newValue);
                }
            }
        }
    };

    public ReporteHistorialBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }
    private ReporteHistorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextInputEditText) bindings[1]
            , (FloatingActionButton) bindings[5]
            , (RecyclerView) bindings[2]
            , (Toolbar) bindings[4]
            , (TextView) bindings[3]
            );
        TextInputLayout tilBuscador = (TextInputLayout) bindings[6];
        this.etBuscador.setTag(null);
        this.recyclerView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvEmptyMessage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set at the start. It is in every mask below and is the only bit
                // that installs the text watcher, so the watcher goes on during the first pass and
                // again only after a later invalidateAll.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setViewModel(ReporteHistorialViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // A new model sets 0x8, so all three flows are fetched from it and their subscriptions
            // move to it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Local field 2 handler: fieldId 0 means the state filter's whole value changed, which sets
     * bit 0x4 so the empty message wording is rebuilt.
     */
    public final boolean onChangeViewModelEstadoFilterFlow(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Local field 1 handler: a new filtered list sets bit 0x2, which refreshes the list and the
     * empty message visibility.
     */
    public final boolean onChangeViewModelReportesFiltered(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // localFieldId is the index used with updateStateFlowRegistration: 0 is searchQuery, 1 is
        // reportesFiltered and 2 is estadoFilterFlow.
        switch (localFieldId) {
            case 0 : {
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                            changed = true;
                    }
                }
                return changed;
            }
            case 1 : {
                return onChangeViewModelReportesFiltered(fieldId);
            }
            case 2 : {
                return onChangeViewModelEstadoFilterFlow(fieldId);
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change made during this pass
            // sets a bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReporteHistorialViewModel viewModel = mViewModel;
        Estado viewModelEstadoFilterFlowGetValue = null;
        String viewModelSearchQueryGetValue;
        List viewModelReportesFilteredGetValue;
        int viewModelReportesFilteredNotNull;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                MutableStateFlow viewModelSearchQuery;
                if (viewModel != null) {
                    // read viewModel.searchQuery
                    viewModelSearchQuery = viewModel.getSearchQuery();
                } else {
                    viewModelSearchQuery = null;
                }
                // Subscribes local field 0 to this model's searchQuery, replacing any earlier
                // subscription, so typed or programmatic changes to the query trigger a rebind.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelSearchQuery);
                if (viewModelSearchQuery != null) {
                    // read viewModel.searchQuery.getValue()
                    viewModelSearchQueryGetValue = (String) viewModelSearchQuery.getValue();
                } else {
                    viewModelSearchQueryGetValue = null;
                }
            } else {
                viewModelSearchQueryGetValue = null;
            }
            // 0x1a = reportesFiltered 0x2 + viewModel 0x8 + invalidate 0x10.
            long reportesFlags = dirtyFlags & 0x1aL;
            if (reportesFlags != 0) {
                StateFlow viewModelReportesFiltered;
                if (viewModel != null) {
                    // read viewModel.reportesFiltered
                    viewModelReportesFiltered = viewModel.getReportesFiltered();
                } else {
                    viewModelReportesFiltered = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelReportesFiltered);
                if (viewModelReportesFiltered != null) {
                    // read viewModel.reportesFiltered.getValue()
                    viewModelReportesFilteredGetValue = (List) viewModelReportesFiltered.getValue();
                } else {
                    viewModelReportesFilteredGetValue = null;
                }
                // read (viewModel.reportesFiltered.getValue()) != (null)
                if (viewModelReportesFilteredGetValue != null) {
                    viewModelReportesFilteredNotNull = 1;
                } else {
                    viewModelReportesFilteredNotNull = 0;
                }
                if (reportesFlags != 0) {
                    if (viewModelReportesFilteredNotNull != 0) {
                            // 0x40 marks a non-null list, and it is the only condition under which
                            // isEmpty is called after this block.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            } else {
                viewModelReportesFilteredGetValue = null;
                viewModelReportesFilteredNotNull = 0;
            }
            // 0x1c = estadoFilterFlow 0x4 + viewModel 0x8 + invalidate 0x10; if none of these bits
            // is set, the filter value stays null and the message text is not touched.
            if ((dirtyFlags & 0x1cL) != 0) {
                StateFlow viewModelEstadoFilterFlow;
                if (viewModel != null) {
                    // read viewModel.estadoFilterFlow
                    viewModelEstadoFilterFlow = viewModel.getEstadoFilterFlow();
                } else {
                    viewModelEstadoFilterFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelEstadoFilterFlow);
                if (viewModelEstadoFilterFlow != null) {
                    // read viewModel.estadoFilterFlow.getValue()
                    viewModelEstadoFilterFlowGetValue = (Estado) viewModelEstadoFilterFlow.getValue();
                }
            }
        } else {
            viewModelEstadoFilterFlowGetValue = null;
            viewModelSearchQueryGetValue = null;
            viewModelReportesFilteredGetValue = null;
            viewModelReportesFilteredNotNull = 0;
        }
        // the empty message shows only for a loaded but empty list
        boolean viewModelReportesFilteredEmpty = (dirtyFlags & 0x40L) != 0 && viewModelReportesFilteredGetValue != null ? viewModelReportesFilteredGetValue.isEmpty() : false;
        long reportesFlags = dirtyFlags & 0x1aL;
        // Forces false whenever the list was not re-read or was null, so a null list hides the
        // message instead of being treated as empty.
        if (reportesFlags == 0 || viewModelReportesFilteredNotNull == 0) {
            viewModelReportesFilteredEmpty = false;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Guarded by the search query mask 0x19, so list or filter changes never overwrite
            // what the user is typing.
            TextViewBindingAdapter.setText(this.etBuscador, viewModelSearchQueryGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attaches the inverse listener through the binding adapter; the null arguments mean
            // no extra before, on or after text callbacks.
            TextViewBindingAdapter.setTextWatcher(this.etBuscador, null, null, null, etBuscadoretBuscadorandroidTextAttrChanged);
        }
        if (reportesFlags != 0) {
            ViewExtensionsKt.submitItems(this.recyclerView, viewModelReportesFilteredGetValue);
            // Example: an empty list gives true and shows the message; a list of three gives
            // false; a null list gives false through the check above.
            ViewExtensionsKt.setVisible(this.tvEmptyMessage, viewModelReportesFilteredEmpty);
        }
        // Without a view model there is no state filter, and the message is left as it is.
        if ((dirtyFlags & 0x1cL) != 0 && viewModelEstadoFilterFlowGetValue != null) {
            TextView view = this.tvEmptyMessage;
            // This string is formatted with a single argument, the label of the current state
            // filter.
            String format = view.getResources().getString(R.string.empty_list_requerimientos);
            String message;
            switch (viewModelEstadoFilterFlowGetValue) {
                // Repaired reports wait for a rating, so that filter has a fixed label. Every
                // other state supplies its own label resource through getNombre.
                case REPARADO_1:
                    // Arrays.copyOf with length 1 yields a one-element array holding the same
                    // label string, which String.format receives as its only argument.
                    message = String.format(format,
                            Arrays.copyOf(new Object[]{view.getContext().getString(R.string.filtro_sin_calificar)}, 1));
                    break;
                default:
                    message = String.format(format,
                            Arrays.copyOf(new Object[]{view.getContext().getString(viewModelEstadoFilterFlowGetValue.getNombre())}, 1));
                    break;
            }
            // Runs after setVisible in the same pass, so the message text can change even when its
            // visibility does not.
            view.setText(message);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.searchQuery
        flag 1 (0x2L): viewModel.reportesFiltered
        flag 2 (0x4L): viewModel.estadoFilterFlow
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): (viewModel.reportesFiltered.getValue()) == (null)
        flag 6 (0x40L): (viewModel.reportesFiltered.getValue()) != (null)
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Handles only the viewModel id; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ReporteHistorialViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
