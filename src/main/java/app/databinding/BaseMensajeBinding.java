/*
 * Abstract binding for one message row: holds the date and body TextViews plus the Mensaje
 * variable, and leaves setMessage to a concrete subclass that records the change and schedules a
 * rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvavik.municiudadano_cordoba.domain.model.Mensaje;

@SuppressWarnings("unchecked")
public abstract class BaseMensajeBinding extends ViewDataBinding  {

    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }
    // variables
    public Mensaje mMessage;
    // views
    public final TextView dateText;
    public final TextView bodyText;

    public BaseMensajeBinding(Object bindingComponent, View root
        , TextView dateText
        , TextView bodyText
    ) {
        // No observable slots, so changes arrive only through setMessage.
        super(bindingComponent, root, 0);
        this.dateText = dateText;
        this.bodyText = bodyText;
    }

    public Mensaje getMessage() {
        return mMessage;
    }

    public abstract void setMessage(Mensaje message);

}
