/*
 * Writes ad log messages at debug level under the BBAd tag.
 */
package com.jalnoren.utils

import android.util.Log

object BBLogUtil {
    fun ad(msg: String) {
        Log.d("BBAd", msg)
    }
}
