package app.reporte.nav;

import androidx.activity.result.ActivityResult;
import androidx.navigation.NavController;

import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate4Fragment;

/**
 * Result callback bound to one ReporteCreate4Fragment for its whole lifetime.
 */
public final class ReporteCreate4ResultCallback implements androidx.activity.result.a_2, e6.a_2.d_2 {
    public final ReporteCreate4Fragment fragment;

    public ReporteCreate4ResultCallback(ReporteCreate4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int none = ReporteCreate4Fragment.NONE;
        ReporteCreate4Fragment fragment = this.fragment;
        // Only -1 resumes location observers; any other value takes the homeFragment branch.
        if (activityResult.p == -1) {
            fragment.subscribeLocationObservers();
            return;
        }
        NavController navController = r7.d_2.I(fragment);
        // The second NavController call runs only when this call returns true.
        if (navController.r(R.id.homeFragment, false, false)) {
            navController.c();
        }
    }
}
