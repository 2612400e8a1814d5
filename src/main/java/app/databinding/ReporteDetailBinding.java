package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Detail layout with no bound values, so the 0 below means there are no observed slots.
 */
public abstract class ReporteDetailBinding extends ViewDataBinding {

    public final TextView nombreTitleView;
    public final TextView nombreView;
    public final TextView encargadoTitleView;
    public final TextView encargadoView;
    public final TextView responsableTitleView;
    public final TextView responsableView;

    public static final int bindingIndex = 0;

    /**
     * Fields are stored exactly as passed. The implementation's slot order decides which laid-out
     * view fills each one.
     */
    public ReporteDetailBinding(Object bindingComponent, View root, TextView nombreTitleView, TextView nombreView, TextView encargadoTitleView, TextView encargadoView, TextView responsableTitleView, TextView responsableView) {
        super(bindingComponent, root, 0);

        this.nombreTitleView = nombreTitleView;
        this.nombreView = nombreView;
        this.encargadoTitleView = encargadoTitleView;
        this.encargadoView = encargadoView;
        this.responsableTitleView = responsableTitleView;
        this.responsableView = responsableView;
    }
}
