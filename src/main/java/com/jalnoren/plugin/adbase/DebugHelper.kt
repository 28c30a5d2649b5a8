/*
 * Adds the interstitial or reward-video prefix to an ad log line and hands it to BBLogUtil.ad.
 */
package com.jalnoren.plugin.adbase

import com.jalnoren.utils.BBLogUtil

/**
 * 广告日志：插屏与激励视频各带前缀
 */
object DebugHelper {
    fun logIn(msg: String) = BBLogUtil.ad("「插屏」$msg")

    fun logRv(msg: String) = BBLogUtil.ad("「激励视频」$msg")
}
