/*
 * Dispatches one of several home-screen actions from one click handler, chosen by the int fixed at
 * construction. Value 0 asks for fine location permission, 1 and the default branch navigate with
 * navigateSafely, and 2 opens a URL taken from resources.
 */
package app.home.actions;

import android.Manifest;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.navigation.ActionOnlyNavDirections;

import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.presentation.home.HomeFragment;
import com.alvavik.municiudadano_cordoba.utils.navigation.NavigationUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class HomeActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch; any value other than 0, 1 and 2, negatives included, takes the
     * default branch.
     */
    public final int action;
    public final HomeFragment fragment;

    public HomeActionClickListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        HomeFragment homeFragment = this.fragment;
        switch (action) {
            case 0: {
                // Kotlin's check throws NullPointerException if the fragment is null; each branch
                // repeats it.
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.getLocationPermissionHelper().getClass();
                ActivityResultLauncher<String> launcher = homeFragment.requestPermissionLauncher;
                Intrinsics.checkNotNullParameter(launcher, "requestPermissionLauncher");
                // The permission result goes to whatever callback the fragment registered with
                // this launcher.
                launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                NavigationUtilsKt.navigateSafely(homeFragment, new ActionOnlyNavDirections(R.id.action_home_to_reporteHistorial));
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                String url = homeFragment.getString(R.string.url_app_ciudadana);
                Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
                // The string is checked non-null before it reaches openUrl.
                homeFragment.openUrl(url);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Goes to login, passing false as the single argument of ActionHomeToLogin.
                NavigationUtilsKt.navigateSafely(homeFragment, new ActionHomeToLogin(false));
                return;
            }
        }
    }
}
