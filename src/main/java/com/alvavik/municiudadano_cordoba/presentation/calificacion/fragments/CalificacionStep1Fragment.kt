/*
 * First step of the rating flow. It binds a fragment-scoped RatingState and the graph-shared
 * CalificationViewModel to the layout, then wires up the toolbar and the buttons. Submit copies
 * the selected value into the shared view model before moving to step 2. Tapping the audit image
 * opens it with the report's imagenAuditoria, and each of these moves also updates the shared
 * selected page, while Cancel finishes the whole activity.
 */
package com.alvavik.municiudadano_cordoba.presentation.calificacion.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.setupWithNavController
import app.ui.BaseFragment
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.presentation.calificacion.viewmodels.CalificationViewModel
import app.databinding.CalificationBinding
import viewmodels.RatingState

class CalificacionStep1Fragment : BaseFragment(R.layout.fragment_calificacion_step1) {

    val ratingViewModel: RatingState by viewModels()
    /**
     * Scoped to the calification nav graph, so every step shares this instance and its selected
     * page, while RatingState lives only as long as this fragment.
     */
    val calificationViewModel: CalificationViewModel by navGraphViewModels(R.id.calification) {
        defaultViewModelProviderFactory
    }
    private lateinit var binding: CalificationBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds to the view passed in, so setupViewModels and handleViewLifecycle must run after
        // it.
        binding = CalificationBinding.bind(view)
        setupViewModels()
        handleViewLifecycle()
    }

    private fun setupViewModels() {
        binding.item = ratingViewModel
        binding.viewModel = calificationViewModel
        // Without a lifecycle owner the layout would not observe LiveData from either view model.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    private fun handleViewLifecycle() {
        // The color is set on the activity window, so it stays for any later screen in the same
        // activity.
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
        binding.toolbar.setupWithNavController(findNavController())

        binding.btnCancel.setOnClickListener {
            requireActivity().finish()
        }
        binding.btnSubmit.setOnClickListener {
            // The two flags must be exactly false and true: a null from either LiveData, as before
            // any value is set, keeps the user on this step.
            if (ratingViewModel.isOpenQuestionContented.value == false && ratingViewModel.isCloseQuestionContented.value == true) {
                calificationViewModel.calificacionValue = ratingViewModel.selected.value
                findNavController().navigate(
                        CalificacionStep1FragmentDirections.calificationAction2()
                )
                // Step 2's index, so the shared page state follows the move to the next step.
                calificationViewModel.setSelectedPage(CalificacionStep2Fragment.INDEX)
            }
        }
        binding.ivAuditoria.setOnClickListener {
            findNavController().navigate(
                    CalificacionStep1FragmentDirections.calificationAction1(calificationViewModel.reporte.value?.imagenAuditoria)
            )
            // Keeps the page at step 1's index while the audit image is shown.
            calificationViewModel.setSelectedPage(CalificacionStep1Fragment.INDEX)
        }
    }

    companion object {
        const val INDEX = 0
    }
}
