/*
 * Declares the binding for the fragment_recoleccion_residuos1 layout, which exposes only a next
 * button and a toolbar and has no variables or observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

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
        super(bindingComponent, root, 0);
        this.btnNext = btnNext;
        this.toolbar = toolbar;
    }

    /**
     * Wraps an already inflated view of that layout; the result is cast to this abstract type.
     */
    public static ToolbarButtonBinding bind(View view) {
        return (ToolbarButtonBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_recoleccion_residuos1);
    }
}
