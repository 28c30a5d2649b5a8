/*
 * Shows short toasts on the App context; the resource overload looks up the string and calls the
 * text overload.
 */
package com.jalnoren.utils

import android.widget.Toast
import androidx.annotation.StringRes
import com.jalnoren.app.App

object ToastUtil {
    fun showToastShort(text: String) {
        Toast.makeText(App.get(), text, Toast.LENGTH_SHORT).show()
    }

    fun showToastShort(@StringRes resId: Int) {
        showToastShort(App.get().getString(resId))
    }
}
