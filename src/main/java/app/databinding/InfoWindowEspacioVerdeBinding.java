/*
 * Abstract base that keeps six text views of a detail layout as final fields, set once by a
 * subclass constructor and never reassigned. The layout has no bound variables, so the parent gets
 * no observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Detail layout with no bound values, so the 0 below means there are no observed slots.
 */
public abstract class InfoWindowEspacioVerdeBinding extends ViewDataBinding {

    /**
     * In the concrete subclass these six fields receive, in declaration order, tvEncargado,
     * tvEncargadoTitle, tvMensaje, tvNombre, tvResponsable and tvResponsableTitle, while
     * tvNombreTitle gets no field.
     */
    public final TextView encargadoText;
    public final TextView encargadoLabel;
    public final TextView mensajeText;
    public final TextView nombreText;
    public final TextView responsableText;
    public final TextView responsableLabel;

    public static final int bindingIndex = 0;

    /**
     * Fields are stored exactly as passed. The implementation's slot order decides which laid-out
     * view fills each one.
     */
    public InfoWindowEspacioVerdeBinding(Object bindingComponent, View root, TextView encargadoText, TextView encargadoLabel, TextView mensajeText, TextView nombreText, TextView responsableText, TextView responsableLabel) {
        super(bindingComponent, root, 0);

        this.encargadoText = encargadoText;
        this.encargadoLabel = encargadoLabel;
        this.mensajeText = mensajeText;
        this.nombreText = nombreText;
        this.responsableText = responsableText;
        this.responsableLabel = responsableLabel;
    }
}
