/*
 * Shows the filter choices in a dialog drawn with a bottom-sheet theme. The layout binds straight
 * to FilterDialogViewModel, and its selectionFlow goes to collectLifecycleFlow together with a
 * SelectionCallback wrapping this fragment.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_historial.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.presentation.reporte_historial.viewmodels.FilterDialogViewModel
import com.alvavik.municiudadano_cordoba.utils.coroutines.collectLifecycleFlow
import app.databinding.FilterDialogBinding
import historial.BaseDialogFragment
import historial.SelectionCallback

class FiltersDialogFragment : BaseDialogFragment(R.layout.fragment_dialog_filters) {

    private val filterViewModel by viewModels<FilterDialogViewModel>()

    override fun getTheme(): Int {
        return R.style.BaseBottomSheetMenuTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FilterDialogBinding.bind(view).apply {
            model = filterViewModel
            // Data binding only refreshes lifecycle-aware observables in the layout once a
            // lifecycleOwner is set.
            lifecycleOwner = viewLifecycleOwner
        }
        collectLifecycleFlow(this, filterViewModel.selectionFlow, SelectionCallback(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
