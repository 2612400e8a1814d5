/*
 * Holds the splash layout's app-version text view; it observes no fields, so it passes 0 to the
 * base constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SplashBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final TextView tvAppVersion;

    static {
        DEFAULT_VALUE = 0;
    }

    public SplashBinding(Object _bindingComponent, View _root,
        TextView tvAppVersion) {
        super(_bindingComponent, _root, 0);
        this.tvAppVersion = tvAppVersion;
    }
}
