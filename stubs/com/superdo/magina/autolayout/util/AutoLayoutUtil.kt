// Stand-in for the auto-layout library's helper: sets a view's height in pixels.
package com.superdo.magina.autolayout.util

import android.view.View

object AutoLayoutUtil {
    /** Sets the height to [height], or to [minHeight] when that is larger. */
    fun height(view: View, minHeight: Float, height: Float) {
        val params = view.layoutParams ?: return
        params.height = maxOf(minHeight, height).toInt()
        view.layoutParams = params
    }
}
