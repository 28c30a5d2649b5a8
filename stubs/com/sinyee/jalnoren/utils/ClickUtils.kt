// Stand-in for the maker's click helper: tells a repeated tap on the same view apart.
package com.sinyee.jalnoren.utils

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

object ClickUtils {
    private const val DOUBLE_CLICK_MILLIS = 500L
    private val lastClicks = WeakHashMap<View, Long>()

    /** True when the view was tapped less than 500 ms ago; a tap outside that window is kept as the last one. */
    fun isFastDoubleClick(view: View): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClicks[view]
        if (last != null && now - last < DOUBLE_CLICK_MILLIS) {
            return true
        }
        lastClicks[view] = now
        return false
    }
}
