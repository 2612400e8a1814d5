/*
 * Shows the messages of one report. It binds the layout to MensajesViewModel, sets up the status
 * bar, the toolbar and the message list, handles back presses, and shows each error string the
 * view model emits as a short toast.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_mensajes

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.databinding.FragmentMensajesBinding
import com.alvavik.municiudadano_cordoba.utils.coroutines.collectLatestLifecycleFlow
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import com.alvavik.municiudadano_cordoba.utils.navigation.setBackPressedAction
import com.alvavik.municiudadano_cordoba.utils.navigation.tryNavigateTo
import app.ui.BaseFragment
import app.ui.MensajesAdapter

class MensajesFragment : BaseFragment(R.layout.fragment_mensajes) {

    companion object {
        const val INITIAL_INDEX = 0
    }

    private val viewModel: MensajesViewModel by viewModels()
    private lateinit var binding: FragmentMensajesBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setting lifecycleOwner to viewLifecycleOwner ties the binding's observations to the view
        // rather than the fragment, so they stop when the view is destroyed while the fragment
        // stays on the back stack.
        binding = FragmentMensajesBinding.bind(view).apply {
            viewModel = this@MensajesFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        setUI()

        // Go back if the origin is in the back stack, otherwise go home
        setBackPressedAction {
            // Because of the &&, the home destination is tried only when the history destination
            // fails. The global home action runs only when both fail; if either succeeds, the back
            // stack is popped.
            if (!tryNavigateTo(R.id.reporteHistorialFragment, this) && !tryNavigateTo(R.id.homeFragment, this)) {
                navigateSafely(ActionOnlyNavDirections(R.id.action_global_home))
            } else {
                findNavController().popBackStack()
            }
        }

        // This replaces the navigation click listener installed by setupWithNavController in
        // setUI, because it is set after setUI runs; the up arrow then uses navigateUp instead of
        // the back-press logic above.
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Error Messages
        collectLatestLifecycleFlow(viewModel.errors) { error ->
            Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setUI() {

        // Setup StatusBar Color
        requireActivity().window.statusBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.colorPrimaryDark)

        // Setup Toolbar
        val navController: NavController = findNavController()
        // Makes the toolbar's title and up arrow follow the current destination of the
        // NavController.
        NavigationUI.setupWithNavController(binding.toolbar, navController)

        // Setup Recycler View Message List
        binding.messageList.setHasFixedSize(true)
        val adapterMessages = MensajesAdapter()
        binding.messageList.adapter = adapterMessages
    }

}
