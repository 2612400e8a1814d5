/*
 * Lets the user add photos from the gallery. Each picked image is copied, compressed in a
 * coroutine and checked against the 2 MB limit. An accepted image is appended to the view model's
 * saved state as imagenes, with currentIndex on the newest one. The action button returns the list
 * to the previous screen and pops this one.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import app.databinding.BaseReporteCreate7Binding
import app.reporte.nav.ReporteCreate7FragmentBase
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate7ViewModel
import com.alvavik.municiudadano_cordoba.utils.images.ImageUtils
import com.alvavik.municiudadano_cordoba.utils.navigation.setBackStackResult
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

/**
 * Step 7: tips for a good photo of the problem (step 5 comes here for the types whose photo matters
 * most), then a photo picked from the gallery. Continuing hands the picked photos back to step 5 as
 * the back-stack result "imagenes".
 */
class ReporteCreate7Fragment : ReporteCreate7FragmentBase(R.layout.fragment_reporte_create7) {

    /**
     * Scoped to this fragment. Its imagenes list is what the layout shows and what is handed back.
     */
    val viewModel: ReporteCreate7ViewModel by viewModels()

    lateinit var binding: BaseReporteCreate7Binding

    /** The system's image picker; the picked image is copied and compressed like the photo selector's. */
    @JvmField
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) addImage(ImageUtils.loadFromUri(requireContext(), uri))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = BaseReporteCreate7Binding.bind(view)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // The toolbar is looked up by id, and the !! throws if the layout has none.
        view.findViewById<Toolbar>(R.id.toolbar)!!.setupWithNavController(findNavController())

        // The empty photo area ("no photo yet") opens the gallery.
        binding.backImage.setOnClickListener { onPermissionResult() }

        binding.actionButton.setOnClickListener {
            // The list is read at click time. The key imagenes must match the key the previous
            // screen reads.
            setBackStackResult(viewModel.imagenes.value, "imagenes")
            findNavController().popBackStack()
        }
    }

    /** Opens the gallery: the photo area's click, and the answer of a permission request (TaskDispatcher). */
    fun onPermissionResult() {
        imagePickerLauncher.launch("image/*")
    }

    /** Shows the picked image once compressed; one over the photo limit (2 MB) is refused, as in the photo selector. */
    private fun addImage(imagePath: String) {
        // Compression runs in the fragment's lifecycle scope, so it stops if the fragment is
        // destroyed.
        lifecycleScope.launch {
            val file = ImageUtils.compress(requireContext(), imagePath)
            // The limit is 2,097,152 bytes. A compressed file of 2.5 MB is refused with a snackbar
            // and not added.
            if (file.length() > (1024 * 1024 * 2)) {
                Snackbar.make(binding.root, R.string.mensaje_foto_invalida, Snackbar.LENGTH_LONG)
                    .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.greyDark))
                    .show()
            } else {
                // Builds a new list with the path appended. currentIndex becomes that list's last
                // index, so a third photo sets 2.
                val imagenes = viewModel.imagenes.value + file.absolutePath
                viewModel.savedState["imagenes"] = imagenes
                viewModel.savedState["currentIndex"] = imagenes.size - 1
            }
        }
    }
}
