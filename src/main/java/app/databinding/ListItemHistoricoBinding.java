/*
 * Base binding for a history row. It keeps the row's seven views as final fields and its two
 * variables, a HistoricoReporte and a ReporteDetailViewModel, as fields with plain getters. The
 * subclass writes the variables only through the abstract setters, which also schedule a rebind,
 * and reads them during its binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.alvavik.municiudadano_cordoba.domain.model.HistoricoReporte;
import com.alvavik.municiudadano_cordoba.presentation.reporte_detail.ReporteDetailViewModel;

/**
 * Base binding for one history entry of a report. ListItemHistoricoBindingImpl fills the view fields and
 * implements both setters.
 */
public abstract class ListItemHistoricoBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final MaterialButton actionButton;

  public final View divider;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final TextView tvEstado;

  public final TextView tvFecha;

  public final TextView tvHora;

  /**
   * Null until setHistorico runs, and the getter returns the field as stored.
   */
  public HistoricoReporte mHistorico;

  public ReporteDetailViewModel mViewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  public ListItemHistoricoBinding(final Object _bindingComponent, final View _root,
      final MaterialButton actionButton, final View divider, final TextView tvTitle, final TextView tvSubtitle,
      final TextView tvEstado, final TextView tvFecha, final TextView tvHora) {
    // The 2 matches the two observable slots, 0 and 1, that ListItemHistoricoBindingImpl registers for
    // its StateFlows.
    super(_bindingComponent, _root, 2);
    this.actionButton = actionButton;
    this.divider = divider;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvEstado = tvEstado;
    this.tvFecha = tvFecha;
    this.tvHora = tvHora;
  }

  public HistoricoReporte getHistorico() {
    return mHistorico;
  }

  public ReporteDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * ListItemHistoricoBindingImpl stores the value in mHistorico, marks it dirty and requests a rebind.
   */
  public abstract void setHistorico(final HistoricoReporte historico);

  /**
   * The subclass stores the value in mViewModel, sets dirty bit 0x8 and requests a rebind. That
   * rebind re-reads the report flow, the subtitle text and the rating group, but not the title,
   * divider, estado name or dates.
   */
  public abstract void setViewModel(final ReporteDetailViewModel viewModel);
}
