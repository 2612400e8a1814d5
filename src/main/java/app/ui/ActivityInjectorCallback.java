package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.alvavik.municiudadano_cordoba.presentation.MainActivity;

public final class ActivityInjectorCallback implements OnContextAvailableListener {
  public final BaseInjectActivity activity;

  public ActivityInjectorCallback(BaseInjectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    BaseInjectActivity activity = this.activity;

    // The injected flag makes injection run at most once per activity, even if this callback fires
    // again.
    // Only MainActivity has members to inject; the camera screen uses the base for its view models.
    if (!(activity instanceof MainActivity)) return;
    if (!activity.injected) {
      activity.injected = true;
      ((MainActivityInjector) activity.generatedComponent()).inject((MainActivity) activity);
    }
  }
}
