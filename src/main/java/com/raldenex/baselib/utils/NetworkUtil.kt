/*
 * Reports whether the app context has an active network that can reach the internet; no
 * connectivity service or no active network means false.
 */
package com.raldenex.baselib.utils

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.raldenex.baselib.base.BaseApplication

object NetworkUtil {

    /**
     * 当前是否有可用网络
     */
    fun isNetworkAvailable(): Boolean {
        val manager = BaseApplication.appContext.getSystemService(ConnectivityManager::class.java)
            ?: return false
        val network = manager.activeNetwork ?: return false
        // Without capabilities, the older connected flag of the active network info decides.
        val capabilities = manager.getNetworkCapabilities(network)
            ?: return manager.activeNetworkInfo?.isConnected == true
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
