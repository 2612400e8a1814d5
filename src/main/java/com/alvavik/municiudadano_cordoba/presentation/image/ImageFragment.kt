/*
 * Shows one image full screen in a dialog: the URL comes from the navigation arguments and is
 * handed to the data-bound layout, and a tap on the left image view closes the dialog.
 */
package com.alvavik.municiudadano_cordoba.presentation.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import args.ImageFragmentArgs
import com.alvavik.municiudadano_cordoba.R
import app.databinding.DoubleImageBinding

class ImageFragment : DialogFragment() {

    lateinit var binding: DoubleImageBinding
    private val navArgs by navArgs<ImageFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is the normal dialog style, and the black no-title theme gives the dialog a dark
        // window with no title bar.
        setStyle(DEFAULT_FLAG, android.R.style.Theme_Black_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent because the dialog attaches the returned root to its own window.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image, null, false)
        val url = navArgs.imageUrl
        binding.setImageUrl(url)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.imageLeft.setOnClickListener { dismiss() }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
