/*
 * Gives typed access to the floating action button of a data-binding layout. The static bind
 * helper asks the data-binding library for the binding of a view inflated from
 * fragment_onboarding3 and casts it to this type.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

public abstract class AbstractFabBinding extends ViewDataBinding {
    public static final int INCLUDED = 0;
    @NonNull
    public final FloatingActionButton fab;
    public AbstractFabBinding(Object pBindingComponent, View pRoot, FloatingActionButton pFab) {
        // INCLUDED is zero, so the base class reserves no observable fields for this binding to
        // watch.
        super(pBindingComponent, pRoot, INCLUDED);
        this.fab = pFab;
    }

    public static AbstractFabBinding bind(View view) {
        // If the library maps this layout to a binding class outside this hierarchy, the cast
        // throws ClassCastException.
        return (AbstractFabBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_onboarding3);
    }
}
