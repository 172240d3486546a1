/*
 * Tracks whether any network with internet capability is present and reports changes to a
 * listener. Construction registers a callback for internet-capable networks. Each availability or
 * loss event recomputes the overall state across all networks. isOnline polls on demand. shutdown
 * must be called to unregister the callback.
 */
package app.cache

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class ConnectivityNetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkMonitor.Listener
) : NetworkMonitor {

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            updateOnlineState(network = network, available = true)
        }

        override fun onLost(network: Network) {
            updateOnlineState(network = network, available = false)
        }
    }

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            callback
        )
    }

    override fun isOnline(): Boolean {
        return connectivityManager.allNetworks
            .any { network -> hasInternetCapability(network) }
    }

    private fun hasInternetCapability(network: Network): Boolean {
        return connectivityManager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /**
     * The network named in the event is judged by the event itself, and every other network by its
     * current capabilities. For example, losing Wi-Fi while a cellular network with internet
     * remains still reports true.
     */
    private fun updateOnlineState(network: Network, available: Boolean) {
        listener.onConnectivityChange(
            connectivityManager.allNetworks.any { candidate ->
                if (candidate == network) available else hasInternetCapability(candidate)
            }
        )
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
