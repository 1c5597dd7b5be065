/*
 * Keeps process-wide flags for whether the active network offers internet and whether it runs over
 * Wi-Fi. These flags change only when refreshNetworkState runs, and readers get the last computed
 * values through volatile properties that only this object can set.
 */
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * 网络状态监控，用于在网络状态变化的时候进行更新
 */
object NetworkStateMonitor {

    @Volatile
    var isAvailable = false
        private set

    /**
     * 当前是否为WiFi网络
     */
    @Volatile
    var isWifi = true
        private set

    private val listeners = mutableListOf<Any>()

    var isValidated: Boolean = false

    /** Set once [receiver] is registered, so it is registered only once. */
    var registered = false

    /** Refreshes the state on each connectivity change broadcast. */
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) = refreshNetworkState(context)
    }

    /**
     * 刷新网络状态，外部通过监听该更新来获知是否切换网络状态
     */
    fun refreshNetworkState(context: Context?) {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(activeNetwork) }

        // If there is no active network or it has no capabilities, the null-safe chain compares
        // null to true, so the flag becomes false.
        this.isAvailable = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

        this.isWifi = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        listeners.forEach { }
    }
}
