/*
 * Registers a callback that tracks the system default network through the platform call.
 */
package network

import android.net.ConnectivityManager

internal inline fun ConnectivityManager.registerDefaultEventNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback) = registerDefaultNetworkCallback(networkCallback)
