/*
 * Keeps the views of a report creation form in step with two view models: one whose area, address
 * and claim type are read only on a full rebind or a new view model, and one observed through
 * state flows for the image list and the description. Setters and flow notifications only OR bits
 * into mDirtyFlags under the object lock and request a rebind. executeBindings later takes a
 * snapshot of those bits, rereads just the dirty sources and pushes the values into the views. The
 * text watcher and the click listener carry data the other way, into viewModel5.
 */
package app.databinding;

import kotlinx.coroutines.flow.StateFlow;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewExtensionsKt;

import callback.ClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.Area;
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate5ViewModel;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import com.alvavik.municiudadano_cordoba.BR;

/**
 * Binds the report creation form to two view models. viewModel supplies area, address and claim
 * type; viewModel5 supplies images and description. The btnCambioArea click arrives through
 * ClickHandler.
 */
public final class ReporteCreateFragmentBindingImpl extends ReporteCreateFragmentBinding implements ClickListener.ClickHandler {
  /**
   * Maps ids of views that have no binding expressions to their slot in the bindings array, slots
   * 11 to 20.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Writes the edited text back into viewModel5.description
  public final InverseBindingListener descriptionWatcher = new InverseBindingListener() {
    @Override
    public final void onChange() {
      ReporteCreateFragmentBinding binding = ReporteCreateFragmentBindingImpl.this;
      String description = binding.etDireccion.getText().toString();
      ReporteCreate5ViewModel viewModel5 = binding.mViewModel5;
      // Edits made before viewModel5 is set, or while its description flow is null, are dropped
      // rather than stored anywhere.
      if (viewModel5 != null) {
        MutableStateFlow viewModel5Description = viewModel5.getDescription();
        if (viewModel5Description != null) {
          viewModel5Description.setValue(description);
        }
      }
    }
  };

  // Dirty bits: 0x1 viewModel5.imagenes, 0x2 viewModel5.description, 0x4 viewModel, 0x8 viewModel5, 0x10 all
  public long mDirtyFlags = -1L;

  /**
   * Group from slot 10, not held by the superclass; its visibility follows the address through
   * hideIfUnspecified.
   */
  public final Group mboundView10;
  public final TextView mboundView2;
  public final TextView mboundView3;
  public final TextView mboundView4;
  public final TextView mboundView6;

  /**
   * Click source id 1. This is the only callback, so onClick ignores the id.
   */
  public final ClickListener mCallback1;

  static {
    sViewsWithIds.put(R.id.toolbar, 11);
    sViewsWithIds.put(R.id.scrollView, 12);
    sViewsWithIds.put(R.id.guideline1, 13);
    sViewsWithIds.put(R.id.cvTipoReclamo, 14);
    sViewsWithIds.put(R.id.tvDireccionTitle, 15);
    sViewsWithIds.put(R.id.cvDireccion, 16);
    sViewsWithIds.put(R.id.tvFoto, 17);
    sViewsWithIds.put(R.id.cvImagenes, 18);
    sViewsWithIds.put(R.id.tvComentarios, 19);
    sViewsWithIds.put(R.id.cvComentarios, 20);
  }

  public ReporteCreateFragmentBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // The array has 21 slots: 0 to 10 hold tagged views, and 11 to 20 come from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
  }

  /**
   * Each cast relies on the layout placing that view type at the listed slot; a mismatch throws
   * ClassCastException while the binding is built.
   */
  private ReporteCreateFragmentBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    super(bindingComponent, root, (MaterialButton) bindings[9], (TextInputEditText) bindings[8],
        (ImageView) bindings[5], (ImageView) bindings[1], (RecyclerView) bindings[7], (ScrollView) bindings[12],
        (Toolbar) bindings[11], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[6],
        (TextView) bindings[2]);
    // mapBindings has already resolved these views, so their binding tags are cleared.
    this.btnCambioArea.setTag(null);
    this.etDireccion.setTag(null);
    this.ivFirst.setTag(null);
    this.ivSecond.setTag(null);
    this.rvItems.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.mboundView10 = (Group) bindings[10];
    this.mboundView10.setTag(null);
    // These fields alias the superclass text views, so the binding code can address them by slot
    // number while the superclass exposes them by name.
    this.mboundView2 = this.tvCount;
    this.mboundView3 = this.tvTitulo;
    this.mboundView4 = this.tvInfo;
    this.mboundView6 = this.tvDescripcion;
    this.mboundView3.setTag(null);
    this.mboundView4.setTag(null);
    this.mboundView6.setTag(null);
    this.mboundView2.setTag(null);
    // Lets the binding be looked up from its root view.
    root.setTag(R.id.dataBinding, this);
    // Given this as its handler, so a click on btnCambioArea ends up in onClick below.
    this.mCallback1 = new ClickListener(this, 1);
    // Sets only 0x10. That is enough for the first pass to bind everything, listeners included.
    this.invalidateAll();
  }

  @Override
  public final void setViewModel(final ReporteCreateViewModel ViewModel) {
    // The field is written before the dirty bit is set, so the pass requested here reads the new
    // view model. notifyPropertyChanged lets observers of BR.viewModel react.
    this.mViewModel = ViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    }
    this.notifyPropertyChanged(BR.viewModel);
    this.requestRebind();
  }

  @Override
  public final void setViewModel5(final ReporteCreate5ViewModel ViewModel5) {
    this.mViewModel5 = ViewModel5;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    }
    this.notifyPropertyChanged(BR.viewModel5);
    this.requestRebind();
  }

  /**
   * Only field id 0 marks the description dirty; any other id is ignored.
   */
  public final boolean onChangeViewModel5Description(final int fieldId) {
    // Returning true tells the caller a rebind is needed; false means the change is ignored and no
    // bit is set.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onClick(final int sourceId) {
    // Copied to a local so the null check and the call use the same reference even if
    // setViewModel5 runs meanwhile.
    final ReporteCreate5ViewModel viewModel5 = this.mViewModel5;
    // Without viewModel5, a click on btnCambioArea does nothing.
    if (viewModel5 != null) {
      viewModel5.onClickSend();
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear the flags under the lock. Changes that arrive during binding set fresh
    // bits and schedule another pass, so they are not lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Both view models are read once into locals, so every block of this pass works from the same
    // pair of sources.
    final ReporteCreateViewModel viewModel = this.mViewModel;
    final ReporteCreate5ViewModel viewModel5 = this.mViewModel5;
    String viewModel5DescriptionValue = null;

    Area viewModelArea;
    String viewModelDireccion;
    TipoReclamo viewModelTipoReclamo;
    // 0x14 is 0x10 or 0x4. Area, address and claim type are reread only after invalidateAll or a
    // new viewModel.
    if ((dirtyFlags & 0x14L) != 0L && viewModel != null) {
      // Plain getters, not flows, so later changes inside viewModel are not observed; only
      // setViewModel or invalidateAll brings new values in.
      viewModelArea = viewModel.getArea();
      viewModelDireccion = viewModel.getDireccion();
      viewModelTipoReclamo = viewModel.getTipoReclamo();
    } else {
      viewModelTipoReclamo = null;
      viewModelArea = null;
      viewModelDireccion = null;
    }

    List viewModel5Imagenes;
    int viewModel5ImagenesSize;
    boolean viewModel5HasImagenes;
    boolean viewModel5ImagenesEmpty;
    // 0x1b covers all, viewModel5, description and imagenes. 0x19 and 0x1a split this into the
    // images part and the description part.
    if ((dirtyFlags & 0x1bL) != 0L) {
      // 0x19 is all, viewModel5 or imagenes: the list is reread when its flow fired, when
      // viewModel5 was replaced, or on a full rebind.
      long imagenesDirtyFlags = dirtyFlags & 0x19L;
      if (imagenesDirtyFlags != 0L) {
        StateFlow viewModel5ImagenesFlow;
        if (viewModel5 != null) {
          viewModel5ImagenesFlow = viewModel5.getImagenesFlow();
        } else {
          viewModel5ImagenesFlow = null;
        }
        // Slot 0 must stay the images flow, because x maps slot 0 to the 0x1 bit.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModel5ImagenesFlow);
        // A missing viewModel5 leaves the list null, which the size and empty checks below handle.
        if (viewModel5ImagenesFlow != null) {
          viewModel5Imagenes = (List) viewModel5ImagenesFlow.getValue();
        } else {
          viewModel5Imagenes = null;
        }
        // A null list gives size 0 and empty false. So mboundView6 shows only for an existing list
        // with no items.
        if (viewModel5Imagenes != null) {
          viewModel5ImagenesSize = viewModel5Imagenes.size();
          viewModel5ImagenesEmpty = viewModel5Imagenes.isEmpty();
        } else {
          viewModel5ImagenesSize = 0;
          viewModel5ImagenesEmpty = false;
        }
        // Example: a list of 2 gives size 2, has images true and sets 0x40; an empty list gives
        // size 0 and sets 0x20.
        viewModel5HasImagenes = viewModel5ImagenesSize > 0;
        // 0x40 and 0x20 are local bits recording whether there are images. They are never written
        // back to mDirtyFlags.
        if (imagenesDirtyFlags != 0L) {
          if (viewModel5HasImagenes) {
            dirtyFlags |= 0x40L;
          } else {
            dirtyFlags |= 0x20L;
          }
        }
      } else {
        viewModel5Imagenes = null;
        viewModel5ImagenesSize = 0;
        viewModel5ImagenesEmpty = false;
        viewModel5HasImagenes = false;
      }
      // 0x1a is all, viewModel5 or description; a change to the images alone skips the
      // description.
      if ((dirtyFlags & 0x1aL) != 0L) {
        MutableStateFlow viewModel5Description;
        if (viewModel5 != null) {
          viewModel5Description = viewModel5.getDescription();
        } else {
          viewModel5Description = null;
        }
        // Slot 1 pairs with the localFieldId 1 branch of onFieldChange, which marks 0x2.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModel5Description);
        if (viewModel5Description != null) {
          viewModel5DescriptionValue = (String) viewModel5Description.getValue();
        }
      }
    } else {
      viewModel5Imagenes = null;
      viewModel5ImagenesEmpty = false;
      viewModel5ImagenesSize = 0;
      viewModel5HasImagenes = false;
    }

    // At most 4 images are shown with the add button
    boolean showAddButton = (dirtyFlags & 0x40L) != 0L && viewModel5ImagenesSize <= 4;
    // Examples: 3 images gives true, 5 images gives false, and an empty or null list gives false.
    long imagenesFlags = dirtyFlags & 0x19L;
    // When the images were not reevaluated, the image views below are left untouched, so forcing
    // false here changes nothing visible.
    if (imagenesFlags == 0L || !viewModel5HasImagenes) {
      showAddButton = false;
    }

    // The click listener and the text watcher are attached only on a full rebind, not on every
    // change.
    if ((dirtyFlags & 0x10L) != 0L) {
      this.btnCambioArea.setOnClickListener(this.mCallback1);
      TextViewBindingAdapter.setTextWatcher(this.etDireccion, null, null, null, this.descriptionWatcher);
    }
    // The watcher writes edits into this same flow, so a changed value marks 0x2 and this block
    // runs again.
    if ((dirtyFlags & 0x1aL) != 0L) {
      TextViewBindingAdapter.setText(this.etDireccion, viewModel5DescriptionValue);
    }
    if (imagenesFlags != 0L) {
      // ivFirst is shown only when the list has 1 to 4 items.
      ViewExtensionsKt.setVisible(this.ivFirst, showAddButton);
      // The list, possibly null, goes to rvItems in the same pass as the two visibility updates,
      // so all three reflect one snapshot of the flow.
      ViewExtensionsKt.submitItems(this.rvItems, viewModel5Imagenes);
      ViewExtensionsKt.setVisible(this.mboundView6, viewModel5ImagenesEmpty);
    }
    if ((dirtyFlags & 0x14L) != 0L) {
      // The same area and claim type feed the marker and both descriptions; the last argument is
      // true only for mboundView3.
      ViewExtensionsKt.setMapMarker(this.ivSecond, viewModelArea, viewModelTipoReclamo, false);
      ViewExtensionsKt.hideIfUnspecified(this.mboundView10, viewModelDireccion);
      ViewExtensionsKt.setDescription(this.mboundView3, viewModelArea, viewModelTipoReclamo, true);
      TextViewBindingAdapter.setText(this.mboundView4, viewModelDireccion);
      ViewExtensionsKt.setDescription(this.mboundView2, viewModelArea, viewModelTipoReclamo, false);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // Any set bit, including 0x10 from invalidateAll, counts as pending until executeBindings
    // clears the flags.
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Replaces the flags instead of OR-ing them. 0x10 alone suffices because every block tests
      // that bit.
      this.mDirtyFlags = 16L;
    }
    // The flags are already set, so the pass scheduled here rebinds every view and reattaches the
    // listeners.
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    boolean changed = false;
    // localFieldId is the slot given to updateStateFlowRegistration: 0 is the images flow and 1
    // the description flow; any other slot is ignored.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        return false;
      }
      return onChangeViewModel5Description(fieldId);
    }
    // Only field id 0 marks the images dirty, matching the rule for the description.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // A variable of the wrong type throws ClassCastException in the cast; an unknown id returns
    // false, so the caller can tell that this layout does not declare that variable.
    if (BR.viewModel == variableId) {
      setViewModel((ReporteCreateViewModel) variable);
    } else if (BR.viewModel5 == variableId) {
      setViewModel5((ReporteCreate5ViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
