package androidx.databinding;

/**
 * The binding component the data-binding compiler writes for each app. The app's binding adapters
 * (app.binding.adapters.ViewExtensionsKt) are all static, so it has no getters.
 */
public interface DataBindingComponent {
}
