package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the toolbar and button shared by toolbar layouts such as ToolbarNextBindingImpl.
 */
public abstract class ToolbarButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialButton btnNext;
    public final Toolbar toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    public ToolbarButtonBinding(Object bindingComponent, View root
        , MaterialButton btnNext
        , Toolbar toolbar
    ) {
        // Zero observed local fields.
        super(0, root, bindingComponent);
        this.btnNext = btnNext;
        this.toolbar = toolbar;
    }
}
