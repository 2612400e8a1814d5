/*
 * Declares the shared binding type for a dialog with a title, a description and an accept button,
 * and keeps direct references to the three views that a subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DialogMessageBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialButton btnAceptar;
    public final TextView tvDescripcion;
    public final TextView tvTitulo;

    static {
        DEFAULT_VALUE = 0;
    }

    public DialogMessageBinding(Object bindingComponent, View root
        , MaterialButton btnAceptar
        , TextView tvDescripcion
        , TextView tvTitulo
    ) {
        // Zero tells the base class that this binding observes no fields.
        super(bindingComponent, root, 0);
        this.btnAceptar = btnAceptar;
        this.tvDescripcion = tvDescripcion;
        this.tvTitulo = tvTitulo;
    }
}
