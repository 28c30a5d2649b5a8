// Stand-in for the Once library (not served as a jar): remembers when a tagged action was last
// done, in the app's preferences, so the time survives restarts.
package jonathanfinerty.once

import android.content.Context
import android.os.SystemClock
import com.sinyee.jalnoren.base.BBHelper

object Once {
    private fun prefs() = BBHelper.getAppContext().getSharedPreferences("once", Context.MODE_PRIVATE)

    /** True when the tag was marked done less than timeSpanMillis ago (since boot: a mark from before a reboot is old). */
    fun beenDone(timeSpanMillis: Long, tag: String): Boolean {
        val last = prefs().getLong(tag, Long.MIN_VALUE)
        return last != Long.MIN_VALUE && SystemClock.elapsedRealtime() - last in 0 until timeSpanMillis
    }

    fun markDone(tag: String) {
        prefs().edit().putLong(tag, SystemClock.elapsedRealtime()).apply()
    }
}
