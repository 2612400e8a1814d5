/*
 * Abstract binding for the report detail screen. It exposes seven views of that screen and holds
 * one nullable ReporteDetailViewModel variable whose setter a subclass implements. The static bind
 * helper asks the data-binding library for the fragment_reporte_detail layout's binding and casts
 * it to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavik.municiudadano_cordoba.presentation.reporte_detail.ReporteDetailViewModel;
import com.synnapps.carouselview.CarouselView;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

public abstract class AbstractReporteDetailBinding extends ViewDataBinding {
    public static final int INCLUDED = 0;
    @Nullable
    public ReporteDetailViewModel mViewModel;
    @NonNull
    public final CarouselView carousel;
    @NonNull
    public final ImageView ivBanner;
    @NonNull
    public final RecyclerView rvReportes;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    public AbstractReporteDetailBinding(Object pBindingComponent, View pRoot, CarouselView pCarousel, ImageView pIvBanner, RecyclerView pRvReportes, ProgressBar pProgress, Toolbar pToolbar, TextView pTvTitle, TextView pTvSubtitle) {
        // Three observable fields are reserved in the base class here, unlike the zero used by the
        // other abstract bindings, so a subclass can register up to three observable values for
        // change callbacks.
        super(pBindingComponent, pRoot, 3);
        this.carousel = pCarousel;
        this.ivBanner = pIvBanner;
        this.rvReportes = pRvReportes;
        this.progress = pProgress;
        this.toolbar = pToolbar;
        this.tvTitle = pTvTitle;
        this.tvSubtitle = pTvSubtitle;
    }
    @Nullable
    public ReporteDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * getViewModel only returns mViewModel, so an implementation has to assign that field before
     * requesting a rebind.
     */
    public abstract void setViewModel(@Nullable ReporteDetailViewModel ViewModel);

    public static AbstractReporteDetailBinding bind(View view) {
        // A view inflated from a different layout can yield a binding of another class, and the
        // cast then throws.
        return (AbstractReporteDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_reporte_detail);
    }
}
