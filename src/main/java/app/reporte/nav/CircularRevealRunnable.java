/*
 * Plays a circular reveal of the form layout of a ReporteCreate4Fragment, sized from the
 * fragment's current button and form widths. The binding is read only when run() executes, so the
 * runnable has to run after the view is bound and laid out. An unset binding throws at the check,
 * and zero widths before layout give a zero-size reveal. The fragment is handed to the start
 * listener, and the animation waits delayMillis before it starts.
 */
package app.reporte.nav;

import android.animation.Animator;
import android.view.ViewAnimationUtils;

import app.databinding.ReporteCreate4Binding;

import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate4Fragment;

public final class CircularRevealRunnable implements Runnable {
    public final long delayMillis;
    public final ReporteCreate4Fragment fragment;

    public CircularRevealRunnable(ReporteCreate4Fragment fragment, long delayMillis) {
        this.fragment = fragment;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        ReporteCreate4Fragment fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        ReporteCreate4Binding binding = fragment.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The centre is half the camera button's size, for example 120 by 80 px gives (60, 40),
        // and it is taken in formLayout's own coordinates.
        int centerX = binding.cameraButton.getWidth() / 2;
        ReporteCreate4Binding heightBinding = fragment.binding;
        if (heightBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int centerY = heightBinding.cameraButton.getHeight() / 2;
        ReporteCreate4Binding radiusBinding = fragment.binding;
        if (radiusBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Integer division happens before widening to float, so an addButton 57 px wide starts at
        // radius 28.0, not 28.5.
        float startRadius = radiusBinding.addButton.getWidth() / 2;
        ReporteCreate4Binding formBinding = fragment.binding;
        if (formBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The reveal grows from the add button's half-width to formLayout's full width.
        Animator animator = ViewAnimationUtils.createCircularReveal(binding.formLayout, centerX, centerY, startRadius, formBinding.formLayout.getWidth());
        animator.addListener(new com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.AnimationStartShowListener(fragment));
        animator.setStartDelay(this.delayMillis);
        animator.start();
    }
}
