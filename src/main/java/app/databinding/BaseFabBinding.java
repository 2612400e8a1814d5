package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds a single floating action button, with no variables and no observable slots.
 */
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
        super(0, root, bindingComponent);
        this.fab = fab;
    }

}
