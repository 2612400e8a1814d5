/*
 * Abstract data-binding base that exposes one FloatingActionButton as a public final field and
 * offers a static bind that attaches to an already inflated view through the default component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

@SuppressWarnings("unchecked")
public abstract class BaseFabBinding extends ViewDataBinding  {

    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }
    // views
    public final FloatingActionButton fab;

    public BaseFabBinding(Object bindingComponent, View root
        , FloatingActionButton fab
    ) {
        // Zero local observable slots: no StateFlow or observable field can be registered for
        // change tracking through this base.
        super(bindingComponent, root, 0);
        this.fab = fab;
    }

    public static BaseFabBinding bind(View view) {
        return (BaseFabBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_onboarding1);
    }
}
