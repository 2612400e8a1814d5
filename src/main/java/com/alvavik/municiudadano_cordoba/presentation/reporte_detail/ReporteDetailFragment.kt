/*
 * Shows a report's details: a toolbar linked to navigation, a list backed by
 * ReporteDetailViewModel, and an image carousel. The fragment follows the view model's image list
 * to set the carousel size. As the carousel's ImageListener, it loads each page with Glide from
 * the current list. Report events and rating events go to separate collectors bound to this
 * fragment.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.utils.coroutines.collectLatestLifecycleFlow
import com.alvavik.municiudadano_cordoba.utils.coroutines.collectLifecycleFlow
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import com.alvavik.municiudadano_cordoba.utils.navigation.setBackPressedAction
import com.alvavik.municiudadano_cordoba.utils.navigation.tryNavigateTo
import com.synnapps.carouselview.ImageListener
import app.databinding.AbstractReporteDetailBinding
import app.di.ImageAction
import reporte.BaseFragment
import reporte.CalificarEventsCollector
import reporte.ReporteDetailAdapter
import reporte.ReporteEventsCollector

class ReporteDetailFragment : BaseFragment(R.layout.fragment_reporte_detail), ImageListener {

    private lateinit var binding: AbstractReporteDetailBinding
    /**
     * Created lazily and scoped to this fragment, so it survives a rebuilt view.
     */
    val viewModel: ReporteDetailViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Gives the layout the view model and the view's lifecycle owner, so bound expressions
        // update only while the view is alive.
        binding = AbstractReporteDetailBinding.bind(view).apply {
            viewModel = this@ReporteDetailFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)

        binding.toolbar.setupWithNavController(findNavController())
        binding.rvReportes.adapter = ReporteDetailAdapter(viewModel, this)


        // Tries home first, then the history screen, and pops the back stack for the first
        // destination that tryNavigateTo accepts. If neither is accepted, it navigates to home as
        // a global action.
        setBackPressedAction {
            when {
                tryNavigateTo(R.id.homeFragment, this) -> findNavController().popBackStack()
                tryNavigateTo(R.id.reporteHistorialFragment, this) -> findNavController().popBackStack()
                else -> navigateSafely(ReporteDetailFragmentDirections.actionGlobalHome())
            }
        }
        // Replaces the navigation click listener that setupWithNavController installed, so the up
        // icon only pops the back stack and skips the home and history checks used for back
        // presses.
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

        // Runs again for each new image list and cancels any previous run. The listeners are set
        // before pageCount so that pages are drawn with them in place.
        collectLatestLifecycleFlow(viewModel.imagenes) { imagenes ->
            binding.carousel.setImageListener(this)
            binding.carousel.setImageClickListener {
                // The clicked index looks up the image list as it is at click time, not as it was
                // when this listener was set.
                navigateSafely(ImageAction(viewModel.imagenes.value[it]))
            }
            // For example, 3 images give pages 0 to 2, and the carousel fills each one through
            // setImageForPosition.
            binding.carousel.pageCount = imagenes.size

        }


        // Both collectors hold this fragment, and each one handles a separate event stream from
        // the view model.
        collectLifecycleFlow(viewModel.events, ReporteEventsCollector(this))
        collectLifecycleFlow(viewModel.calificarEvents, CalificarEventsCollector(this))

    }

    /**
     * The position indexes the current imagenes value, so this relies on pageCount matching that
     * list's size.
     */
    override fun setImageForPosition(position: Int, view: ImageView){
        // Glide's RoundedCorners treats this integer resource as a radius in pixels.
        val radius = resources.getInteger(R.integer.radius_image_card)
        Glide.with(requireContext())
            .load(viewModel.imagenes.value[position])
            .centerCrop()
            .transform(CenterCrop(), RoundedCorners(radius))
            .into(view)
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }

}
