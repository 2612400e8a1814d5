/*
 * Reads the manager's active network, which is null when no network is active.
 */
package network

import android.net.ConnectivityManager
import android.net.Network

internal inline fun ConnectivityManager.getActiveNetwork(): Network? = activeNetwork
