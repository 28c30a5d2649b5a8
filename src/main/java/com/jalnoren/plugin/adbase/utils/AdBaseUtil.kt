/*
 * Numbers the six ad positions and builds log tags from them.
 */
package com.jalnoren.plugin.adbase.utils

/**
 * 广告位
 */
object AdBaseUtil {
    const val POSITION_SPLASH = 1
    const val POSITION_BANNER = 2
    const val POSITION_INTERSTITIAL = 3
    const val POSITION_REWARD_VIDEO = 4
    const val POSITION_WELCOME_INSERT = 5
    const val POSITION_WELCOME_ACTIVITY = 6

    /**
     * An unknown position falls back to a generic name, e.g. position 9 gives the tag 「广告位 9」.
     */
    private val names = mapOf(
        POSITION_SPLASH to "闪屏", POSITION_BANNER to "Banner", POSITION_INTERSTITIAL to "插屏",
        POSITION_REWARD_VIDEO to "激励视频", POSITION_WELCOME_INSERT to "开屏插屏", POSITION_WELCOME_ACTIVITY to "开屏页"
    )

    /** 日志中的广告位名 */
    fun getADPositionLogTag(position: Int) = "「${names[position] ?: "广告位"} $position」"
}
