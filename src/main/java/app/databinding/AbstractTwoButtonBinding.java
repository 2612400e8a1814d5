package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for a layout with two MaterialButtons. The subclass decides which view becomes
 * btnCalificar and which becomes btnPortal.
 */
public abstract class AbstractTwoButtonBinding extends ViewDataBinding {
    public static final int INCLUDED = 0;
    @NonNull
    public final MaterialButton btnCalificar;
    @NonNull
    public final MaterialButton btnPortal;
    public AbstractTwoButtonBinding(Object pBindingComponent, View pRoot, MaterialButton pBtnCalificar, MaterialButton pBtnPortal) {
        super(INCLUDED, pRoot, pBindingComponent);
        this.btnCalificar = pBtnCalificar;
        this.btnPortal = pBtnPortal;
    }
}
