/*
 * Exposes one floating action button from a data-binding layout. Its bind helper resolves the
 * binding for a view built from fragment_onboarding4 through the library's default component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

public abstract class AbstractFabScreenBinding extends ViewDataBinding {
    public static final int INCLUDED = 0;
    @NonNull
    public final FloatingActionButton fab;
    public AbstractFabScreenBinding(Object pBindingComponent, View pRoot, FloatingActionButton pFab) {
        // Passing zero as the field count means no observable values are tracked for change
        // callbacks.
        super(pBindingComponent, pRoot, INCLUDED);
        this.fab = pFab;
    }

    public static AbstractFabScreenBinding bind(View view) {
        // The cast assumes the library produced a subclass of this type for the layout; otherwise
        // ClassCastException is thrown.
        return (AbstractFabScreenBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_onboarding4);
    }
}
