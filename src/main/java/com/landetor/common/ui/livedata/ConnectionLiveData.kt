/*
 * Reports whether the device is online as a LiveData<Boolean>. onActive sets the current state at
 * once and then registers a callback for networks with internet capability, and onInactive
 * unregisters it. The callback therefore runs only while someone observes. The callback's events
 * arrive off the main thread, which is why it uses postValue.
 */
package com.landetor.common.ui.livedata

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

/**
 * Whether the device has a connected network: the current state when first observed, then each
 * change the system reports while observed.
 */
class ConnectionLiveData(context: Context) : LiveData<Boolean>() {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(true)
        }

        override fun onLost(network: Network) {
            // Losing one network need not mean going offline, for example losing Wi-Fi while
            // mobile data stays up, so the active network is checked again.
            postValue(isConnected())
        }
    }

    override fun onActive() {
        // Set directly, because LiveData calls onActive on the main thread.
        value = isConnected()
        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    @Suppress("DEPRECATION")
    private fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true
}
