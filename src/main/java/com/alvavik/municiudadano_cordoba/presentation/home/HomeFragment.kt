/*
 * Drives the home screen. onViewCreated binds the layout to the fragment's HomeViewModel and wires
 * each button and header menu item to a listener class. It also collects the reports flow, which
 * either clears the highlight or hides the loading placeholder. onResume sends the user back to
 * login once the stored token time is 14 or more days old. Permission launchers are fields, so
 * they exist before the view does; the public helpers act only on the bound views and need binding
 * to be set first.
 */
package com.alvavik.municiudadano_cordoba.presentation.home

import app.home.actions.ActionHomeToLogin
import app.home.actions.ActionHomeToReporteAreaFragment
import app.home.actions.HomeActionClickListener
import app.home.actions.HomeCardClickListener
import app.home.actions.HomeSectionClickListener
import app.home.actions.HiltBaseFragment
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewAnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.utils.coroutines.collectLatestLifecycleFlow
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import com.alvavik.municiudadano_cordoba.utils.permission.LocationPermissionHelper
import com.alvavik.municiudadano_cordoba.utils.permission.NotificationsPermissionHelper
import app.databinding.AbstractHomeBinding
import java.util.Calendar
import java.util.concurrent.TimeUnit

class HomeFragment : HiltBaseFragment(R.layout.fragment_home) {

    @Suppress("PropertyName")
    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Set in onViewCreated. Any method that touches a view reads it, so calling one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AbstractHomeBinding

    /**
     * Scoped to this fragment and created on first access. It survives configuration changes.
     */
    private val viewModelProvider by viewModels<HomeViewModel>()

    /**
     * Lazy because requireActivity works only once the fragment is attached.
     */
    private val notificationsPermissionHelper by lazy { NotificationsPermissionHelper(requireActivity()) }

    val locationPermissionHelper by lazy { LocationPermissionHelper(requireActivity()) }

    /**
     * Launchers must be registered while the fragment is constructed. Location granted goes on to a
     * new report; denied stays here with the helper's message. The notifications result is ignored.
     */
    private val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { if (it) navigateSafely(ActionHomeToReporteAreaFragment()) else locationPermissionHelper.showDeniedMessage(requireView()) }

    /** The location launcher under the name HomeActionClickListener uses. */
    @JvmField
    val requestPermissionLauncher = locationPermissionLauncher

    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun onResume() {
        super.onResume()

        // Whole days between now and the stored token time. toDays truncates, so 13 days and 23
        // hours counts as 13. A missing key reads as 0L, which gives days since the epoch; that is
        // always 14 or more, so login is forced.
        val expirationTime = TimeUnit.MILLISECONDS.toDays(
            Calendar.getInstance().timeInMillis
                    - getViewModel().sessionManager.prefs.getLong("EXPIRATION_TIME_TOKEN", 0L)
        )

        // Checked on every resume, so coming back from the background after the limit also leads
        // to login.
        if (expirationTime >= 14) navigateSafely(ActionHomeToLogin(true))
    }

    override fun onViewCreated(view: View) {
        binding = AbstractHomeBinding.bind(view)
        binding.viewModel = getViewModel()
        binding.lifecycleOwner = viewLifecycleOwner

        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
        // The fab asks for location first, and the launcher callback decides whether a report is
        // opened.
        binding.fabAction.setOnClickListener { locationPermissionHelper.requestPermission(this, locationPermissionLauncher) }
        // Each listener gets this fragment and an index, so one listener class serves several
        // views.
        binding.btnShortcut.setOnClickListener(HomeCardClickListener(this, 0))
        binding.btnSecondaryShortcut.setOnClickListener(HomeSectionClickListener(this, 0))
        binding.btnAction.setOnClickListener(HomeActionClickListener(this, 1))
        binding.highlightOverlay.setOnClickListener(HomeCardClickListener(this, 1))
        binding.tvHeader.setOnClickListener(HomeSectionClickListener(this, 1))
        binding.includedHeader.firstMenuItem.setOnClickListener(HomeActionClickListener(this, 2))
        binding.includedHeader.fourthMenuItem.setOnClickListener(HomeActionClickListener(this, 3))
        binding.includedHeader.thirdMenuItem.setOnClickListener(HomeSectionClickListener(this, 2))
        binding.includedHeader.secondMenuItem.setOnClickListener(HomeCardClickListener(this, 2))

        // ---- Collector de home ----
        collectLatestLifecycleFlow(getViewModel().reportes) { config ->
            if (config != null) {
                // A null value changes nothing. An empty list clears the highlight, and a
                // non-empty list hides the placeholder.
                if (config.isEmpty()) {
                    // Posted to the root view's queue, so it runs on the main thread after the
                    // work already queued there.
                    binding.root.post {
                        dismissHighlight()
                    }
                } else {
                    // INVISIBLE keeps the placeholder's space in the layout, unlike GONE.
                    binding.loadingPlaceholder.visibility = View.INVISIBLE
                }
            }
        }

        // Before Android 13 notifications need no runtime permission
        val hasNotificationsPermission = if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.checkSelfPermission(
                notificationsPermissionHelper.activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }

        if (!hasNotificationsPermission) {
            // Tied to the view lifecycle, not the fragment's, so the helper follows this view's
            // creation and destruction.
            viewLifecycleOwner.lifecycle.addObserver(notificationsPermissionHelper)

            // The request runs 500 ms later on the main thread.
            Handler(Looper.getMainLooper()).postDelayed({
                notificationsPermissionHelper.requestPermission(this, notificationPermissionLauncher)
            }, 500L)
        }
    }

    /**
     * Gives code outside the fragment access to the fragment-scoped view model.
     */
    fun getViewModel(): HomeViewModel {
        return viewModelProvider
    }

    fun hideCircularOverlay() {
        binding.fabAction.visibility = View.VISIBLE
        if (binding.includedHeader.root.visibility == View.VISIBLE) {
            val overlay = binding.includedHeader.root
            // Shrinks the header from a circle as wide as the overlay down to half the header
            // text's width, centered on that text. For example, an overlay width of 1080 with
            // tvHeader at 200×100 gives center (980, 50) and radius 1080 → 100.
            val animator = ViewAnimationUtils.createCircularReveal(
                overlay,
                overlay.width - binding.tvHeader.width / 2,
                binding.tvHeader.height / 2,
                binding.includedHeader.root.width.toFloat(),
                (binding.tvHeader.width / 2).toFloat()
            )
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Hidden only at the end so the shrinking reveal stays visible while it plays.
                    // The visibility check above skips the animation when the header is already
                    // hidden.
                    binding.includedHeader.root.visibility = View.INVISIBLE
                }
            })
            animator.start()
        }
    }

    /** Closes the highlight the open user menu draws (HomeSectionClickListener): as dismissHighlight. */
    fun resetBanner() = dismissHighlight()

    /**
     * Restores the card's elevation, removes the first view tagged "b" from contentLayout if there
     * is one, and hides the overlay. Calling it with nothing highlighted changes only elevation
     * and overlay visibility.
     */
    fun dismissHighlight() {
        binding.highlightedCard.cardElevation = 3.5F
        val layout = binding.contentLayout
        layout.findViewWithTag<View>("b")?.let {
            layout.removeView(it)
        }
        binding.highlightOverlay.visibility = View.GONE
    }

    /**
     * Opens the url in a Custom Tab with default styling. Uri.parse does not validate the string,
     * so it is passed on as given.
     */
    fun openUrl(url: String) {
        CustomTabsIntent.Builder()
            .build().run {
                launchUrl(requireContext(), Uri.parse(url))
            }
    }
}
