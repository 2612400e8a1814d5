/*
 * Checks the network helpers against Robolectric's ConnectivityManager shadow: the active network
 * and its capabilities, registering and unregistering a default network callback, and the current
 * process name. getActiveNetwork and hasCapability are imported under other names because a member
 * function takes precedence over an extension of the same name, so without the aliases the
 * platform's own methods would be called.
 */
package network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import network.getActiveNetwork as activeNetworkOf
import network.hasCapability as hasCapabilityOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkHelpersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Test
    fun activeNetworkAndItsCapabilitiesComeFromTheConnectivityManager() {
        // The shadow supplies an active network without any setup, so this is not null.
        val network = cm.activeNetworkOf()
        assertNotNull(network)
        // The capabilities contain only VALIDATED and are set for that network, so the helper must
        // report VALIDATED and not NOT_METERED.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(network, capabilities)

        val read = cm.getCapabilities(network)!!
        assertTrue(read.hasCapabilityOf(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
        assertFalse(read.hasCapabilityOf(NetworkCapabilities.NET_CAPABILITY_NOT_METERED))
    }

    @Test
    fun defaultNetworkCallbackIsRegisteredUntilUnregistered() {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = Unit
        }
        cm.registerDefaultEventNetworkCallback(callback)
        // The shadow keeps the registered callbacks where the test can look at them.
        assertTrue(callback in shadowOf(cm).networkCallbacks)
        cm.unregisterCallback(callback)
        assertFalse(callback in shadowOf(cm).networkCallbacks)
    }

    @Test
    fun processNameIsTheApplicationProcess() {
        // Under Robolectric the test runs in the application's own process, whose name comes from
        // applicationInfo.
        assertEquals(app.applicationInfo.processName, ProcessNameProvider.getCurrentProcessName())
    }
}
