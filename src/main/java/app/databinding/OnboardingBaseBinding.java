/*
 * Abstract binding for an onboarding layout that exposes only its floating action button; bind()
 * attaches it to a view already inflated from fragment_onboarding2.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

public abstract class OnboardingBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public OnboardingBaseBinding(Object _bindingComponent, View _root,
                                    FloatingActionButton fbtn) {
        // The count 0 matches LOCAL_FIELD_COUNT, so this binding observes no fields.
        super(_bindingComponent, _root, 0);
        this.fab = fbtn;
    }
    public final FloatingActionButton fab;

    public static OnboardingBaseBinding bind(View view) {
        // Uses the default binding component, and the cast holds only when that layout resolves to
        // this binding type.
        return (OnboardingBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_onboarding2);
    }
}
