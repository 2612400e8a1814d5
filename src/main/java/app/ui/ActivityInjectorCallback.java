package app.ui;

import com.alvavik.municiudadano_cordoba.presentation.MainActivity;

public final class ActivityInjectorCallback implements b.b_2 {
  public final BaseInjectActivity activity;

  public ActivityInjectorCallback(BaseInjectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    BaseInjectActivity activity = this.activity;

    // The injected flag makes injection run at most once per activity, even if this callback fires
    // again.
    if (!activity.injected) {
      activity.injected = true;
      ((MainActivityInjector) activity.f()).inject((MainActivity) activity);
    }
  }
}
