/*
 * Drives the sign-in screen: it builds the binding, wires the CUIL and password watchers and the
 * buttons, and reacts to the results the view model emits. A tap on sign-in passes both field
 * texts to SigninViewModel.signIn, and each AuthResult that comes back through events either
 * navigates home or shows a Snackbar. The other buttons open web pages in a Custom Tab. onCreate
 * may redirect to onboarding, and a logout notice is shown when the navigation argument asks for
 * it.
 */
package com.alvavik.municiudadano_cordoba.presentation.signin

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.databinding.OnRebindCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import auth.AuthResult
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.utils.coroutines.collectLifecycleFlow
import app.databinding.SigninBinding
import javax.inject.Inject
import app.di.SecurePreferences
import signin.BaseFragment
import signin.CuilTextWatcher
import signin.PasswordTextWatcher
import signin.SigninFragmentArgs
import signin.enableSignIn

class SigninFragment : BaseFragment() {

    @Inject
    lateinit var prefs: SecurePreferences

    /**
     * Assigned in onCreateView and replaced each time the view is recreated; the listeners,
     * Snackbars and showError all rely on it.
     */
    private lateinit var binding: SigninBinding
    private val viewModel by viewModels<SigninViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key defaults to true, so when it has never been written the user is sent to
        // onboarding; this fragment never writes it.
        if (prefs.prefs.getBoolean("first_launch", true)) {
            findNavController().navigate(SigninFragmentDirections.actionLoginFragmentToOnboarding())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Recolours the status bar each time the view is created; the ?. calls skip this when
        // there is no activity.
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
        binding = SigninBinding.inflate(inflater)
        binding.viewModel = viewModel
        // Ties binding observation to the view's lifecycle, so bound expressions stop updating
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(fragmentView: View, savedInstanceState: Bundle?) {
        // Not named view: inside the Snackbar blocks below, view is the Snackbar's own view.
        binding.etCuil.addTextChangedListener(CuilTextWatcher(this))
        binding.etPassword.addTextChangedListener(PasswordTextWatcher(this))
        // A binding pass enables the button whenever nothing is loading; the fields decide then too.
        binding.addOnRebindCallback(object : OnRebindCallback<SigninBinding>() {
            override fun onBound(bound: SigninBinding) {
                if (!viewModel.loading.value) enableSignIn(this@SigninFragment)
            }
        })

        binding.btnHelp.setOnClickListener { openUrl(getString(R.string.ayuda_url)) }
        binding.btnRecoverPassword.setOnClickListener { openUrl(getString(R.string.recover_password_url)) }
        binding.btnRegister.setOnClickListener { openUrl(getString(R.string.register_account_url)) }
        // Passes the raw, untrimmed field text; whether the button is enabled is handled by the
        // watchers and the rebind callback, not checked here.
        binding.btnSignIn.setOnClickListener { viewModel.signIn(binding.etCuil.text.toString(), binding.etPassword.text.toString()) }
        binding.btnCidiLogin.setOnClickListener { openUrl(getString(R.string.cidi_url)) }
        // events comes from a channel, so each AuthResult reaches one collector once.
        collectLifecycleFlow(viewModel.events) {
            when(it) {
                is AuthResult.Success -> findNavController().navigate(SigninFragmentDirections.actionLoginFragmentToHome())
                is AuthResult.Error -> showError(it.message ?: getString(R.string.signin_error_servidor))
                // Unknown is what a sign-in without a connection gives.
                is AuthResult.Unknown -> showError(getString(R.string.signin_error_conexion))
                is AuthResult.DataSyncError ->
                binding.root.apply {
                    // Created with LENGTH_SHORT, then set to LENGTH_LONG on the next line.
                    val s = Snackbar.make(this, "Error sincronizando datos de la cuenta", Snackbar.LENGTH_SHORT)
                    s.apply {
                        s.setDuration(Snackbar.LENGTH_LONG)
                        val params = s.view.layoutParams as FrameLayout.LayoutParams
                        // Zero margins let the bar span the full width at the bottom edge.
                        params.setMargins(0, 0, 0, 0)
                        view.layoutParams = params
                        view.background = ContextCompat.getDrawable(context, R.drawable.snackbar_shape)
                        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.error))
                        // The !! throws if the Material layout has no view with this id.
                        view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.apply {
                            gravity = Gravity.CENTER_HORIZONTAL
                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }
                        setTextColor(ContextCompat.getColor(context, R.color.white))
                            .setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                        // The action has an empty body: tapping Cerrar only dismisses the bar,
                        // which Snackbar does after any action click.
                        setAction("Cerrar") {
                        }
                        setActionTextColor(ContextCompat.getColor(context, R.color.white))
                        show()

                    }
                }
            }
        }

        // Read from the showLogoutMessage navigation argument, so the notice appears each time the
        // view is created with that argument set.
        if (shouldShowMessageLogout()) {
                val snackbar = Snackbar.make(
                    binding.root,
                    R.string.message_logout,
                    Snackbar.LENGTH_LONG
                )
                snackbar.apply {
                    // 5000 ms replaces LENGTH_LONG, so the notice stays up for five seconds.
                    setDuration(5000)
                    // Install animation
                    val snackbarView: View = view
                    setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                    val params: FrameLayout.LayoutParams = snackbarView.layoutParams as FrameLayout.LayoutParams
                    params.setMargins(0, 0, 0, 0)
                    snackbarView.layoutParams = params
                    snackbarView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blueDark))
                    val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
                    textView.apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }
                }
            snackbar.show()
        }
    }

    /** A sign-in error: the message on a red Snackbar, as the account sync error shows. */
    private fun showError(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).apply {
            view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.error))
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }.show()
    }

    private fun shouldShowMessageLogout(): Boolean {
        // The delegate builds SigninFragmentArgs from the fragment's arguments when args is first
        // read.
        val args by navArgs<SigninFragmentArgs>()
        return args.showLogoutMessage
    }

    /**
     * Builds a default Custom Tabs intent, points it at url and starts it with the tab's
     * start-animation bundle.
     */
    fun openUrl(url: String) {
        CustomTabsIntent.Builder().build().apply {
            intent.data = Uri.parse(url)
            ContextCompat.startActivity(requireContext(), intent, startAnimationBundle)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
