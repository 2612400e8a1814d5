/*
 * Handles the result of an activity launched for ReporteCreate4Fragment. An OK result resumes the
 * location observers, and any other result sends navigation back to the home destination.
 */
package app.reporte.nav;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.navigation.NavController;

import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate4Fragment;

public final class ReporteCreate4ResultCallback implements androidx.activity.result.ActivityResultCallback<ActivityResult> {
    public final ReporteCreate4Fragment fragment;

    public ReporteCreate4ResultCallback(ReporteCreate4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        ReporteCreate4Fragment fragment = this.fragment;
        // Only RESULT_OK resumes location observers; any other value takes the homeFragment branch.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            fragment.subscribeLocationObservers();
            return;
        }
        NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
        // With inclusive false, homeFragment stays on the stack and is shown; with saveState
        // false, the state of the destinations popped above it is discarded.
        navController.popBackStack(R.id.homeFragment, false, false);
    }
}
