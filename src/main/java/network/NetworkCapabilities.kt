/*
 * Thin internal wrappers over connectivity calls: reading a network's capabilities (null for an
 * unknown network), checking one capability, and unregistering a callback.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

internal inline fun ConnectivityManager.getCapabilities(network: Network?): NetworkCapabilities? =
        getNetworkCapabilities(network)

internal fun NetworkCapabilities.hasCapability(capability: Int): Boolean = hasCapability(capability)

@Suppress("unused")
internal inline fun ConnectivityManager.unregisterCallback(networkCallback: ConnectivityManager.NetworkCallback) =
        unregisterNetworkCallback(networkCallback)
