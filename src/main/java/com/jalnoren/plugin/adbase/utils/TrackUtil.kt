/*
 * Records the ad-scene entry event with the position as text; the third value is show when shown,
 * otherwise the given reason, which may be null.
 */
package com.jalnoren.plugin.adbase.utils

import com.sinyee.jalnoren.base.proxy.AnalysisManager

/**
 * 广告统计
 */
object TrackUtil {
    const val EVENT_ENTRY_AD_SCENE = "AppStatEntryAdScene"

    /**
     * 进入广告场景：展示时记为 show，未展示时记原因
     */
    fun AppStatEntryAdScene(position: Int, isShow: Boolean, reason: String?) {
        AnalysisManager.recordEvent(EVENT_ENTRY_AD_SCENE, position.toString(), if (isShow) "show" else reason)
    }
}
