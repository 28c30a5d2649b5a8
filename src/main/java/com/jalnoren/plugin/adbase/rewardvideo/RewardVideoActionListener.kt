package com.jalnoren.plugin.adbase.rewardvideo

/**
 * 激励视频关闭回调
 */
interface RewardVideoActionListener {
    /** @param isAward 是否看完，可发放奖励 */
    fun onADDismiss(isAward: Boolean)
}
