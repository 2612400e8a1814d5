/*
 * Abstract binding for one report row: holds three icons and title, date and status text views,
 * plus two variables, the Reporte shown and a ReporteActions.ClickHandler for taps. Both setters
 * are abstract, so a concrete subclass decides how each change marks views dirty and rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import adapters.ReporteActions;

import com.alvavik.municiudadano_cordoba.domain.model.Reporte;

@SuppressWarnings("unchecked")
public abstract class BaseReporteItemBinding extends ViewDataBinding  {

    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }
    // variables
    public Reporte mReporte;
    /**
     * Public mutable field; writing it directly bypasses setClickHandler.
     */
    public ReporteActions.ClickHandler mClickHandler;
    // views
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView statusText;

    public BaseReporteItemBinding(Object bindingComponent, View root
        , ImageView iconOne
        , ImageView iconTwo
        , ImageView iconThree
        , TextView titleText
        , TextView dateText
        , TextView statusText
    ) {
        // No observable slots: the row updates only when a new Reporte or click handler is set.
        super(bindingComponent, root, 0);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.titleText = titleText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    public ReporteActions.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    public Reporte getReporte() {
        return mReporte;
    }

    public abstract void setClickHandler(ReporteActions.ClickHandler clickHandler);

    public abstract void setReporte(Reporte reporte);

}
