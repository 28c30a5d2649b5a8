/*
 * Reads the remove-ads flag from the private "remove_ads" preferences; nothing in this object
 * writes it.
 */
package com.jalnoren.plugins.pao

import android.content.Context
import com.jalnoren.app.App

/**
 * 累计观看激励视频去广告：由本项目之外的功能保存，未保存时为 false
 */
object RemoveAdsPao {
    const val PREFS = "remove_ads"
    const val KEY_CAN_REMOVE = "can_remove_ads"

    fun isCanRemoveAds(): Boolean =
        App.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_CAN_REMOVE, false)
}
