// Stand-in for the maker's handler helper: runs tasks later on the main thread.
package com.sinyee.jalnoren.utils

import android.os.Handler
import android.os.Looper

object HandlerUtil {
    fun postTaskDelay(task: () -> Unit, delayMillis: Long) {
        Handler(Looper.getMainLooper()).postDelayed(task, delayMillis)
    }
}
