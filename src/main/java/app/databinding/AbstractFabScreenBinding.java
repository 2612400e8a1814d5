package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base binding that holds the screen's floating action button. The subclass supplies the view
 * found for it.
 */
public abstract class AbstractFabScreenBinding extends ViewDataBinding {
    public static final int INCLUDED = 0;
    @NonNull
    public final FloatingActionButton fab;
    public AbstractFabScreenBinding(Object pBindingComponent, View pRoot, FloatingActionButton pFab) {
        super(INCLUDED, pRoot, pBindingComponent);
        this.fab = pFab;
    }
}
