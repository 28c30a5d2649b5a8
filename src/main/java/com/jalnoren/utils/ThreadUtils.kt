/*
 * Runs a task on the main thread: inline when already there, otherwise posted to the main looper.
 */
package com.jalnoren.utils

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    /** 在主线程执行：已在主线程时立即执行 */
    fun runOnUiThread(task: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) task() else Handler(Looper.getMainLooper()).post(task)
    }
}
