/*
 * Reports true only when the active network has the internet capability; otherwise false.
 */
package core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the device has a network with internet capability. */
class NetworkMonitor {
    fun isOnline(): Boolean {
        // Uses the stored application context, so SpeedTestEngine.init must have run first.
        val manager = SpeedTestEngine.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetwork ?: return false
        return manager.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }
}
