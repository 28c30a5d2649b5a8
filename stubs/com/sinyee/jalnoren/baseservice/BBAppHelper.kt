// Stand-in for the maker's app service: the channel from the manifest and the app's start
// information, kept in the app's preferences.
package com.sinyee.jalnoren.baseservice

import android.content.Context
import com.sinyee.jalnoren.base.BBHelper

object BBAppHelper {
    const val FIRST_START_TIME = "first_start_time"

    private fun prefs() = BBHelper.getAppContext().getSharedPreferences("app_start", Context.MODE_PRIVATE)

    /** Called at each start; the first one stores the first start time. */
    @JvmStatic
    fun init() {
        if (!prefs().contains(FIRST_START_TIME)) {
            prefs().edit().putLong(FIRST_START_TIME, System.currentTimeMillis()).apply()
        }
    }

    /** The channel the build was made for: meta-data CHANNEL, empty when none. */
    fun getChannel(): String = BBHelper.getMetaData().getString("CHANNEL") ?: ""

    fun getAppStartInfo(): AppStartInfo {
        val context = BBHelper.getAppContext()
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return AppStartInfo(
            info.firstInstallTime == info.lastUpdateTime,
            prefs().getLong(FIRST_START_TIME, System.currentTimeMillis())
        )
    }

    /** isFirstInstall: the installed version is the first one (no update since). */
    class AppStartInfo(val isFirstInstall: Boolean, private val firstStartTime: Long) {
        fun getFirstStartTime() = firstStartTime
    }
}
