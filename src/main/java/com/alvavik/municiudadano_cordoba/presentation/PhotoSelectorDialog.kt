/*
 * Bottom sheet with two image sources, the camera or the gallery. Both sources end in
 * compressAndReturnImagePath. The chosen path is stored in imagePath and compressed in a coroutine
 * on lifecycleScope. The result is either returned to the caller as fragment result "DATA" under
 * the key "imagePath", or rejected with a snackbar when it exceeds 2 MB. The sheet then pops
 * itself. The camera goes through the CAMERA permission check first, and permissionLauncher
 * reopens the camera once the permission is granted. Gallery results are handed to TaskDispatcher
 * and come back through selectedImage and onImageLoaded.
 */
package com.alvavik.municiudadano_cordoba.presentation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.callbacks.TaskDispatcher
import app.databinding.AbstractTwoTextBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.presentation.camera.CameraActivity
import com.alvavik.municiudadano_cordoba.utils.images.ImageUtils
import kotlinx.coroutines.launch

class PhotoSelectorDialog : BottomSheetDialogFragment() {

    companion object {
        private const val REQUEST_CODE_UNUSED = 0
    }

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AbstractTwoTextBinding

    /**
     * Shared by the camera and gallery paths. Null means there is nothing to return.
     */
    private var imagePath: String? = null

    /** The copy of the picked gallery image (TaskDispatcher kind 13 sets it, then calls onImageLoaded). */
    @JvmField
    var selectedImage: String? = null

    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // CameraActivity returns the confirmed photo under "image_path"; a cancelled camera returns nothing.
        if (it.resultCode == Activity.RESULT_OK) {
            // A missing extra leaves imagePath null, so compressAndReturnImagePath returns at once
            // and the sheet stays open.
            imagePath = it.data?.getStringExtra("image_path")
            compressAndReturnImagePath()
        }
    }

    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) {
        // The callback receives the picked content Uri, or null if the user backed out, and passes
        // it on unchecked.
        TaskDispatcher(13, this).onActivityResult(it)
    }

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // On denial nothing happens and the sheet stays open.
        if (it) openCamera()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AbstractTwoTextBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvCamera.setOnClickListener { openCamera() }
        binding.tvGallery.setOnClickListener { galleryLauncher.launch("image/*") }
    }

    override fun getTheme(): Int = R.style.BaseBottomSheetMenuTheme

    /** The gallery image has been copied to selectedImage: it is compressed and returned like a photo. */
    fun onImageLoaded() {
        imagePath = selectedImage
        compressAndReturnImagePath()
    }

    private fun compressAndReturnImagePath() {
        // Returning here skips both the result and the popBackStack call.
        if (imagePath == null) return

        lifecycleScope.launch {
            val file = ImageUtils.compress(requireContext(), imagePath!!)

            // Solo se devuelven imagenes de hasta 2 MB
            if (file.length() > (1024 * 1024 * 2)) {
                // The limit is 1024 * 1024 * 2 = 2,097,152 bytes. A compressed file of exactly
                // that length still goes to the else branch and is returned.
                Snackbar
                    .make(binding.root, R.string.mensaje_foto_invalida, Snackbar.LENGTH_LONG)
                    .apply {
                        this.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.greyDark))
                    }
                    .show()
            } else {
                // The absolute path of the compressed file is returned, not the original
                // imagePath.
                setFragmentResult("DATA", bundleOf("imagePath" to file.absolutePath))
            }

            // The sheet is popped in both branches, so an oversized image also closes the sheet
            // without sending a result.
            findNavController().popBackStack()
        }
    }

    fun openCamera() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraLauncher.launch(Intent(requireContext(), CameraActivity::class.java))
        } else {
            // True after an earlier denial. The permission is only requested if the user taps the
            // snackbar action; the dialog stays open, as the snackbar and the request live in it.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {

                val snackbar = Snackbar
                    .make(binding.root, R.string.permiso_camara, Snackbar.LENGTH_LONG)
                    .apply {
                        this.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                        // Reaches the action button through the snackbar's first child. If that
                        // child is not a SnackbarContentLayout, the cast throws
                        // ClassCastException.
                        val tvNegative = ((this.view as ViewGroup).getChildAt(0) as SnackbarContentLayout)
                            .actionView

                        tvNegative.setTextColor(Color.WHITE)

                        this.setAction(R.string.aceptar) {
                            permissionLauncher.launch(Manifest.permission.CAMERA)
                        }
                    }

                snackbar.show()
            } else {
                // This branch covers the first request. It also runs once the user has chosen
                // never to be asked again; then the system answers false at once and nothing
                // opens.
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }
}
