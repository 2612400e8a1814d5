/*
 * Shows a one-button dialog whose view is built from dialog_internet through data binding. Its
 * button only dismisses it.
 */
package com.alvavik.municiudadano_cordoba.presentation.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.AbstractMaterialButtonBinding
import com.alvavik.municiudadano_cordoba.R

/** Tells that there is no connection (dialog_internet); "Aceptar" closes it. */
class InternetConnectionDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because DialogFragment places the returned view itself. The
        // layout must have a view with the id button.
        val binding = DataBindingUtil.inflate<AbstractMaterialButtonBinding>(inflater, R.layout.dialog_internet, container, false)
        binding.button.setOnClickListener { dismiss() }
        return binding.root
    }
}
