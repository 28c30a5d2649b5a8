/*
 * Reads the language code of the first locale in the App's current configuration.
 */
package com.jalnoren.utils

import com.jalnoren.app.App

object UIUtil {
    /** 当前界面语言，如 "zh"、"ms" */
    fun getLanguage(): String = App.get().resources.configuration.locales[0].language
}
