package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class OnboardingBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public OnboardingBaseBinding(Object _bindingComponent, View _root,
                                    FloatingActionButton fbtn) {
        // The first argument 0 matches LOCAL_FIELD_COUNT, so this binding observes no fields.
        super(0, _root, _bindingComponent);
        this.fbtn = fbtn;
    }
    public final FloatingActionButton fbtn;
}
