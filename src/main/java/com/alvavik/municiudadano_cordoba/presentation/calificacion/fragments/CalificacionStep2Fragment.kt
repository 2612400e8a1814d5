/*
 * Second step of the rating flow. A fragment-scoped CommentState gathers a comment and an optional
 * photo path, and the photo path arrives as a fragment result under the request key "DATA". On
 * confirm, both values are copied into the graph-shared CalificationViewModel, which is asked to
 * send the rating. Step 3 opens only when calificacionEvents emits ValidateInputs, not on the
 * click itself, and the same event schedules the upload worker for that incident.
 */
package com.alvavik.municiudadano_cordoba.presentation.calificacion.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.alvavik.municiudadano_cordoba.data.workmanagers.SendCalificacionWorker
import androidx.navigation.ui.setupWithNavController
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.presentation.calificacion.viewmodels.CalificationViewModel
import com.alvavik.municiudadano_cordoba.utils.coroutines.collectLifecycleFlow
import app.databinding.CalificationFormBinding
import viewmodels.CommentState

/**
 * Calificación Step 2.
 * */
class CalificacionStep2Fragment : Fragment(R.layout.fragment_calificacion_step2) {

    private val commentStateViewModel: CommentState by viewModels()
    private val calificationViewModel: CalificationViewModel by navGraphViewModels(R.id.calification) {
        defaultViewModelProviderFactory
    }
    private lateinit var binding: CalificationFormBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding must exist before setupViewModels, setupLifecycleOwner and the toolbar setup
        // touch it.
        binding = CalificationFormBinding.bind(view)
        setupViewModels()
        setupLifecycleOwner()
        binding.toolbar.setupWithNavController(findNavController())
        setupFragmentLifecycle()
    }

    private fun setupViewModels() {
        binding.viewModel = commentStateViewModel
        binding.model = calificationViewModel
    }

    private fun setupLifecycleOwner() {
        // Lets the layout observe LiveData from both view models, tied to the view's lifecycle
        // rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    private fun setupFragmentLifecycle() {
        binding.addPhotoButton.setOnClickListener {
            findNavController().navigate(
                    CalificacionStep2FragmentDirections.calificationAction7()
            )
            // Keeps the page state at this step while the photo screen is open.
            calificationViewModel.setSelectedPage(INDEX)
        }

        binding.confirmButton.setOnClickListener {
            // The comment and photo go with the stars into the rating; once it is registered, the
            // ValidateInputs event below takes the wizard to step 3.
            calificationViewModel.comment = commentStateViewModel.comment.get()
            calificationViewModel.commentExtra = commentStateViewModel.imagePath.value
            // The two assignments come first so the comment and photo path are already on the
            // shared view model when sendCalificacion runs.
            calificationViewModel.sendCalificacion()
        }

        // Only a result whose first key is the image path is taken
        setFragmentResultListener("DATA") { _, data ->
            if (data.keySet().firstOrNull() == "imagePath") {
                commentStateViewModel.imagePath.value = data.getString("imagePath")!!
            }
        }

        // Events other than ValidateInputs are ignored here.
        collectLifecycleFlow(calificationViewModel.calificacionEvents) {
            when(it){
                is CalificacionState.ValidateInputs -> {
                    // The rating is stored: it is uploaded once there is a connection.
                    SendCalificacionWorker.Scheduler.schedule(requireContext(), it.data.incidenteId!!)
                    // Passes the event data on to step 3 as its flowData argument.
                    findNavController().navigate(CalificacionStep2FragmentDirections.calificationAction6(flowData = it.data))
                    calificationViewModel.setSelectedPage(CalificacionStep3Fragment.INDEX)
                }
                else -> Unit
            }
        }
    }

    companion object {
        /**
         * Page index for this step, one after step 1's 0.
         */
        const val INDEX = 1
    }
}
