/*
 * Binds one history row. setHistorico, setViewModel and the two flow callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes those bits, reads historico and
 * the view model's reporte and puedeCalificar flows, and writes only the views whose inputs
 * changed. During a pass it adds local bits above 0x1f to carry choices between blocks, such as
 * whether descripcion is null or whether the estado can be rated. Flow slot 0 is puedeCalificar
 * and slot 1 is reporte, and clicks on actionButton reach onClick through mCallback3.
 */
package app.databinding;

import kotlinx.coroutines.flow.StateFlow;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBindingKtx;

import app.binding.adapters.ViewExtensionsKt;

import callback.ClickListener;

import com.google.android.material.button.MaterialButton;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.Estado;
import com.alvavik.municiudadano_cordoba.domain.model.HistoricoReporte;
import com.alvavik.municiudadano_cordoba.domain.model.Reporte;
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo;
import com.alvavik.municiudadano_cordoba.presentation.reporte_detail.ReporteDetailViewModel;

import java.util.Date;
import com.alvavik.municiudadano_cordoba.BR;

/**
 * Binds one history entry, historico, of a report. viewModel supplies the report and whether it
 * may be rated.
 */
public final class ListItemHistoricoBindingImpl extends ListItemHistoricoBinding implements ClickListener.ClickHandler {
  /**
   * Only tvCalificar lacks a binding expression; it takes slot 9.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Dirty bits: 0x1 viewModel.puedeCalificar, 0x2 viewModel.reporte, 0x4 historico, 0x8 viewModel, 0x10 all
  public long mDirtyFlags = -1L;

  /**
   * Taken from slot 8, and its visibility is rewritten whenever any bit in 0x1d is pending.
   */
  public final Group groupCalificar;

  /**
   * Made once and attached to actionButton only in a pass that carries bit 0x10, since the
   * listener object never changes.
   */
  public final ClickListener mCallback3;

  static {
    sViewsWithIds.put(R.id.tvCalificar, 9);
  }

  public ListItemHistoricoBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // The array has 10 slots: 0 to 8 hold tagged views, and 9 holds tvCalificar.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ListItemHistoricoBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // The casts follow the slot order: 7 actionButton, 1 divider, 6 tvTitle, 5 tvSubtitle, 4
    // tvEstado, 2 tvFecha and 3 tvHora. Slot 0 is the root and slot 8 the group.
    super(bindingComponent, root, (MaterialButton) bindings[7], (View) bindings[1], (TextView) bindings[6],
        (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
    // Tags are cleared once mapBindings has placed each bound view in the array.
    this.actionButton.setTag(null);
    this.divider.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.groupCalificar = (Group) bindings[8];
    this.groupCalificar.setTag(null);
    this.tvTitle.setTag(null);
    this.tvSubtitle.setTag(null);
    this.tvEstado.setTag(null);
    this.tvFecha.setTag(null);
    this.tvHora.setTag(null);
    // Lets a lookup on the root view return this binding.
    root.setTag(R.id.dataBinding, this);
    // Source id 1 is the only callback, so onClick ignores the id.
    this.mCallback3 = new ClickListener(this, 1);
    // Replaces the initial -1 with the full-rebind bit 0x10 and requests the first pass.
    this.invalidateAll();
  }

  @Override
  public final void setHistorico(final HistoricoReporte Historico) {
    // The field is written before bit 0x4 is set, so a pass that sees the bit also sees the new
    // entry.
    this.mHistorico = Historico;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    }
    this.notifyPropertyChanged(BR.historico);
    this.requestRebind();
  }

  @Override
  public final void setViewModel(final ReporteDetailViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // 0x8 lies in masks 0x1d and 0x1e but not in 0x14. So a new view model re-reads reporte,
      // rewrites the subtitle text and the rating group, and leaves the entry's other views as
      // they are.
      this.mDirtyFlags |= 0x8L;
    }
    this.notifyPropertyChanged(BR.viewModel);
    this.requestRebind();
  }

  /**
   * Reached from onFieldChange for local slot 1. Bit 0x2 is in mask 0x1e but not in 0x14 or 0x1d,
   * so a reporte emission rewrites only the subtitle text.
   */
  public final boolean onChangeViewModelReporte(final int fieldId) {
    // Only field id 0 marks the reporte dirty.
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
    // Read at click time, so the view model current at that moment handles the click.
    final ReporteDetailViewModel viewModel = this.mViewModel;
    // Without a view model, a click on actionButton does nothing.
    if (viewModel != null) {
      viewModel.onClickCalificar();
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Take and reset the pending bits atomically. Bits set while binding trigger a later pass.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Both variables are read once, after the flags, so every block of the pass uses the same
    // pair.
    final HistoricoReporte historico = this.mHistorico;
    final ReporteDetailViewModel viewModel = this.mViewModel;

    String historicoDescripcion;
    Date historicoFecha;
    boolean historicoDescripcionNull;
    Estado historicoEstado;
    boolean historicoEstadoReparado;
    int historicoEstadoNombre;
    // 0x1f covers every stored bit. When none is set, all locals take their defaults and no view
    // is written.
    if ((0x1fL & dirtyFlags) != 0L) {
      // 0x14 means a full rebind or a new historico.
      long historicoDirtyFlags = dirtyFlags & 0x14L;
      if (historicoDirtyFlags != 0L) {
        if (historico != null) {
          historicoDescripcion = historico.getDescripcion();
          historicoFecha = historico.getFecha();
        } else {
          historicoDescripcion = null;
          historicoFecha = null;
        }
        historicoDescripcionNull = historicoDescripcion == null;
        // 0x400 marks a null descripcion and 0x200 a non-null one. These local bits only steer
        // hideSubtitle below and are never stored.
        if (historicoDirtyFlags != 0L) {
          if (historicoDescripcionNull) {
            dirtyFlags |= 0x400L;
          } else {
            dirtyFlags |= 0x200L;
          }
        }
      } else {
        historicoDescripcion = null;
        historicoFecha = null;
        historicoDescripcionNull = false;
      }
      // estado is read for any pending bit, not only for 0x14, because the rating blocks under
      // 0x1d also need it after a view model or puedeCalificar change.
      if (historico != null) {
        historicoEstado = historico.getEstado();
      } else {
        historicoEstado = null;
      }
      // A null historico or estado leaves the name resource at 0.
      if ((dirtyFlags & 0x14L) != 0L && historicoEstado != null) {
        historicoEstadoNombre = historicoEstado.getNombre();
      } else {
        historicoEstadoNombre = 0;
      }
      // 0x1d covers all, viewModel, historico and puedeCalificar. Below, 0x40 marks REPARADO_1 and
      // 0x20 any other estado.
      long estadoDirtyFlags = dirtyFlags & 0x1dL;
      if (estadoDirtyFlags != 0L) {
        historicoEstadoReparado = historicoEstado == Estado.REPARADO_1;
        if (estadoDirtyFlags != 0L) {
          if (historicoEstadoReparado) {
            dirtyFlags |= 0x40L;
          } else {
            dirtyFlags |= 0x20L;
          }
        }
      } else {
        historicoEstadoReparado = false;
      }
    } else {
      historicoEstado = null;
      historicoDescripcion = null;
      historicoFecha = null;
      historicoEstadoReparado = false;
      historicoDescripcionNull = false;
      historicoEstadoNombre = 0;
    }

    Reporte viewModelReporteValue;
    // A puedeCalificar change alone (0x1) is outside 0x1e, so it neither re-reads reporte nor
    // rewrites the subtitle text.
    if ((dirtyFlags & 0x1eL) != 0L) {
      StateFlow viewModelReporte;
      if (viewModel != null) {
        viewModelReporte = viewModel.getReporte();
      } else {
        viewModelReporte = null;
      }
      // Slot 1 must stay the reporte flow, because x routes slot 1 to onChangeViewModelReporte.
      ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelReporte);
      if (viewModelReporte != null) {
        // Only the current value is taken here, and later emissions come back through
        // onFieldChange slot 1.
        viewModelReporteValue = (Reporte) viewModelReporte.getValue();
      } else {
        viewModelReporteValue = null;
      }
    } else {
      viewModelReporteValue = null;
    }

    // Rating is offered for repaired or audited reports
    boolean estadoCalificable;
    // 0x20 means the estado is not REPARADO_1, so this only tests AUDITADO. REPARADO_1 is added
    // just below.
    if ((0x20L & dirtyFlags) != 0L && historicoEstado == Estado.AUDITADO) {
      estadoCalificable = true;
    } else {
      estadoCalificable = false;
    }
    // Null or empty descripcion ends up true and any other text false. For example, "" gives true
    // and "abc" gives false.
    boolean hideSubtitle = (0x200L & dirtyFlags) != 0L && historicoDescripcion != null ? historicoDescripcion.isEmpty() : false;
    long estadoFlags = dirtyFlags & 0x1dL;
    if (estadoFlags != 0L) {
      if (historicoEstadoReparado) {
        estadoCalificable = true;
      }
      // 0x100 marks a ratable estado. It is the only path by which puedeCalificar gets read and
      // observed below.
      if (estadoFlags != 0L) {
        if (estadoCalificable) {
          dirtyFlags |= 0x100L;
        } else {
          dirtyFlags |= 0x80L;
        }
      }
    } else {
      // Without a 0x1d bit the estado was not evaluated, so the flag falls back to false.
      estadoCalificable = false;
    }
    long historicoFlags = 0x14L & dirtyFlags;
    // Outside a 0x14 pass the flag is dropped, because tvSubtitle visibility is written only in
    // that pass.
    if (historicoFlags != 0L) {
      if (historicoDescripcionNull) {
        hideSubtitle = true;
      }
    } else {
      hideSubtitle = false;
    }

    boolean showCalificar;
    if ((dirtyFlags & 0x100L) != 0L) {
      StateFlow viewModelPuedeCalificar;
      if (viewModel != null) {
        viewModelPuedeCalificar = viewModel.getPuedeCalificar();
      } else {
        viewModelPuedeCalificar = null;
      }
      // Slot 0 matches the localFieldId 0 branch of onFieldChange, which sets 0x1. That bit is
      // inside 0x1d, so an emission re-runs the estado checks and the group visibility.
      ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelPuedeCalificar);
      // A null flow or a null value becomes false.
      showCalificar = ViewDataBinding.safeUnbox(viewModelPuedeCalificar != null ? (Boolean) viewModelPuedeCalificar.getValue() : null);
    } else {
      showCalificar = false;
    }
    long calificarFlags = dirtyFlags & 0x1dL;
    // showCalificar is true only for REPARADO_1 or AUDITADO with puedeCalificar true. For example,
    // AUDITADO with puedeCalificar false hides the group.
    if (calificarFlags == 0L || !estadoCalificable) {
      showCalificar = false;
    }

    if ((dirtyFlags & 0x10L) != 0L) {
      this.actionButton.setOnClickListener(this.mCallback3);
    }
    if (historicoFlags != 0L) {
      View view = this.divider;
      // historicoEstado is dereferenced here, so historico and its estado must be set whenever a
      // full rebind or a new historico is pending.
      view.setBackgroundColor(ContextCompat.getColor(view.getContext(), historicoEstado.getColor()));
      TextViewBindingAdapter.setText(this.tvTitle, historicoDescripcion);
      ViewExtensionsKt.hideIfUnspecified(this.tvTitle, historicoDescripcion);
      ViewExtensionsKt.setVisible(this.tvSubtitle, hideSubtitle);
      // setText(int) takes Estado.getNombre() as a string resource id.
      this.tvEstado.setText(historicoEstadoNombre);
      // tvFecha and tvHora format the same fecha, one with the pattern dd/MM/yy and the other with
      // HH:mm.
      ViewExtensionsKt.setFormattedDate(this.tvFecha, historicoFecha, "dd/MM/yy");
      ViewExtensionsKt.setFormattedDate(this.tvHora, historicoFecha, "HH:mm");
    }
    if (calificarFlags != 0L) {
      ViewExtensionsKt.setVisible(this.groupCalificar, showCalificar);
    }
    // historicoEstado and viewModelReporteValue are used without null checks. Both must be present
    // whenever viewModel, reporte or a full rebind is pending.
    if ((dirtyFlags & 0x1eL) != 0L) {
      TextView view = this.tvSubtitle;
      int descripcionRes;
      switch (historicoEstado) {
        case CONSTATADO: {
          // For the two inspection requests the verified state has its own full description.
          TipoReclamo tipoReclamo = viewModelReporteValue.getTipoReclamo();
          // Any other tipoReclamo falls back to the estado's own full description, as the outer
          // default does.
          switch (tipoReclamo) {
            case ARBOLADO_VEREDA_VECINO_SOLICITUD_INSPECCION:
            case ARBOLADO_VEREDA_FRENTISTA_SOLICITUD_INSPECCION:
              descripcionRes = R.string.estado_constatado_descripcion_full_2;
              break;
            default:
              descripcionRes = historicoEstado.getDescripcionFull();
              break;
          }
          break;
        }
        default:
          descripcionRes = historicoEstado.getDescripcionFull();
          break;
      }
      Context context = view.getContext();
      Object[] formatArgs = new Object[1];
      Long denunciaId = viewModelReporteValue.getDenunciaId();
      // The single format argument is denunciaId, or incidenteId when denunciaId is null. For
      // example, null and 42 give 42.
      formatArgs[0] = denunciaId == null ? viewModelReporteValue.getIncidenteId() : denunciaId;
      // getString fills the resource's format placeholder with the one chosen id.
      view.setText(context.getString(descripcionRes, formatArgs));
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // True while any stored bit is pending, including the time from construction to the first
    // pass.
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
      // Overwrites any pending bits. 0x10 is tested by every block, so nothing is skipped.
      this.mDirtyFlags = 16L;
    }
    this.requestRebind();
  }

  /**
   * Slot 0 is the puedeCalificar flow and slot 1 the reporte flow, as registered in
   * executeBindings. Any other slot returns false without touching the flags.
   */
  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    boolean changed = false;
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        return false;
      }
      return onChangeViewModelReporte(fieldId);
    }
    // For slot 0 only fieldId 0 counts. Bit 0x1 re-runs the estado and group blocks but not the
    // reporte read.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  /**
   * BR.historico and BR.viewModel go to their setters and return true. Any other id returns false
   * and stores nothing, and a value of the wrong type fails its cast.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.historico == variableId) {
      setHistorico((HistoricoReporte) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((ReporteDetailViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
