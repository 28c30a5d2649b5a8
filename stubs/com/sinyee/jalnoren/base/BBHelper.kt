// Stand-in for the maker's base SDK entry: holds the app context that App hands it and answers
// questions about the running build from the package manager.
package com.sinyee.jalnoren.base

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Process

object BBHelper {
    private lateinit var context: Context

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    fun getAppContext(): Context = context

    /** The app's manifest meta-data; empty when it has none. */
    fun getMetaData(): Bundle = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: Bundle()

    fun isMainProcess(): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val process = manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }
        return process == null || process.processName == context.packageName
    }

    /** A debuggable build, as aapt --debug-mode or android:debuggable marks it. */
    fun isDebugApp(): Boolean = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** A build made for automated test runs: meta-data AUTO_DEBUG_MODE set to true. */
    fun isAutoDebugMode(): Boolean = getMetaData().getBoolean("AUTO_DEBUG_MODE")
}
