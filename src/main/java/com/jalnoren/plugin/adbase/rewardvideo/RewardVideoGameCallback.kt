/*
 * Sends the reward video outcome to the engine as a string event: award or no award depending on
 * the watched flag, plus a separate close event.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import com.jalnoren.utils.GameCallbackManager

/**
 * 激励视频结果回调给引擎
 */
object RewardVideoGameCallback {
    const val REWARD_VIDEO_AWARD = "REWARD_VIDEO_AWARD"
    const val REWARD_VIDEO_NO_AWARD = "REWARD_VIDEO_NO_AWARD"
    const val REWARD_VIDEO_CLOSE = "REWARD_VIDEO_CLOSE"

    fun sendAward(isAward: Boolean) {
        GameCallbackManager.gameCallback(if (isAward) REWARD_VIDEO_AWARD else REWARD_VIDEO_NO_AWARD)
    }

    fun sendClose() {
        GameCallbackManager.gameCallback(REWARD_VIDEO_CLOSE)
    }
}
