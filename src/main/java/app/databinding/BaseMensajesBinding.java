/*
 * Abstract binding for the message list screen: exposes the list, progress bar, toolbar and a text
 * view as final fields and holds the MensajesViewModel variable. A concrete subclass implements
 * setViewModel and the rebinding, and static bind attaches to an already inflated
 * fragment_mensajes view.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavik.municiudadano_cordoba.presentation.reporte_mensajes.MensajesViewModel;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

@SuppressWarnings("unchecked")
public abstract class BaseMensajesBinding extends ViewDataBinding  {

    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }
    // variables
    public MensajesViewModel mViewModel;
    // views
    public final RecyclerView messageList;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final TextView titleText;

    public BaseMensajesBinding(Object bindingComponent, View root
        , RecyclerView messageList
        , ProgressBar progressBar
        , Toolbar toolbar
        , TextView titleText
    ) {
        // Three observable slots, so a subclass can register up to three StateFlows (ids 0 to 2)
        // whose emissions reach onFieldChange.
        super(bindingComponent, root, 3);
        this.messageList = messageList;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public MensajesViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(MensajesViewModel viewModel);

    public static BaseMensajesBinding bind(View view) {
        // The cast throws ClassCastException if the view's binding is of another class.
        return (BaseMensajesBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mensajes);
    }
}
