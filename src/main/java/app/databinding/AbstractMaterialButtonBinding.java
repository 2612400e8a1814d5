/*
 * Abstract binding base that holds a single Material button, given by a subclass constructor; it
 * reserves no observable fields and has no bind or inflate helper of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class AbstractMaterialButtonBinding extends ViewDataBinding {
    public static final int INCLUDED = 0;
    @NonNull
    public final MaterialButton button;
    public AbstractMaterialButtonBinding(Object pBindingComponent, View pRoot, MaterialButton pButton) {
        super(pBindingComponent, pRoot, INCLUDED);
        this.button = pButton;
    }
}
