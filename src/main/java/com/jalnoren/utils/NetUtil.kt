/*
 * Answers network questions from the active network info that the connectivity service reports
 * through the App context; with no active network, both answer false.
 */
package com.jalnoren.utils

import android.content.Context
import android.net.ConnectivityManager
import com.jalnoren.app.App

object NetUtil {
    /**
     * Uses the deprecated NetworkInfo API; a connected wifi network counts as active but not as
     * traffic.
     */
    @Suppress("DEPRECATION")
    private fun activeNetwork() =
        (App.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

    /** 是否有可用网络 */
    @Suppress("DEPRECATION")
    fun isNetActive() = activeNetwork()?.isConnected == true

    /** 是否正在使用移动数据（流量） */
    @Suppress("DEPRECATION")
    fun isUseTraffic() = activeNetwork()?.let { it.isConnected && it.type == ConnectivityManager.TYPE_MOBILE } == true
}
