/*
 * Reads the paid flag from the private "pay" preferences through the App instance; nothing in this
 * object writes it.
 */
package com.jalnoren.helper

import android.content.Context
import com.jalnoren.app.App

/**
 * 付费状态，由计费一方保存；未保存时为未付费
 */
object BBPayHelper {
    const val PREFS = "pay"
    const val KEY_PAID = "is_paid"

    fun isPaid(): Boolean = App.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PAID, false)
}
