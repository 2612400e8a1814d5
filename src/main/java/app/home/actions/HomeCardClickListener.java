/*
 * Handles clicks for home-card actions chosen by a constructor int. Value 0 opens the detail
 * screen of the first report in the view model's list, 1 resets the banner and hides the circular
 * overlay, and any other value opens the url_preguntas link.
 */
package app.home.actions;

import android.view.View;

import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.Reporte;
import com.alvavik.municiudadano_cordoba.presentation.home.HomeFragment;
import com.alvavik.municiudadano_cordoba.utils.navigation.NavigationUtilsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HomeCardClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeCardClickListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        HomeFragment homeFragment = this.fragment;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Object value = homeFragment.getViewModel().getReportes().getValue();
                Intrinsics.checkNotNull(value);
                // firstOrNull yields null for an empty list, so the next check throws
                // NullPointerException when no reports are loaded, just as the check above does
                // for a null list value.
                Object reporte = CollectionsKt.firstOrNull((List) value);
                Intrinsics.checkNotNull(reporte);
                long id = ((Reporte) reporte).getId();
                // Example: a first report with id 42 navigates with ActionHomeToReporteDetail(42).
                NavigationUtilsKt.navigateSafely(homeFragment, new ActionHomeToReporteDetail(id));
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // resetBanner runs before hideCircularOverlay.
                homeFragment.resetBanner();
                homeFragment.hideCircularOverlay();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                String url = homeFragment.getString(R.string.url_preguntas);
                Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
                homeFragment.openUrl(url);
                return;
            }
        }
    }
}
