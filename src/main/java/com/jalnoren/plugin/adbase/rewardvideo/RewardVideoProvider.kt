/*
 * Provider for the single reward-video position. show passes the ad's dismissal flag straight to
 * the listener, and retryLoad only calls load again.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import android.app.Activity
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.sinyee.jalnoren.ad.strategy.api.BRewardVideo

/**
 * 激励视频广告提供者
 */
class RewardVideoProvider : BaseProvider<BRewardVideo>(BRewardVideo(AdBaseUtil.POSITION_REWARD_VIDEO)) {

    /** 重新加载下一个视频 */
    fun retryLoad() {
        load()
    }

    fun show(activity: Activity, listener: RewardVideoActionListener) {
        ad.show(activity) { isAward -> listener.onADDismiss(isAward) }
    }
}
