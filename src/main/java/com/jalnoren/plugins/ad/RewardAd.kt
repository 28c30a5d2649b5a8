package com.jalnoren.plugins.ad

/**
 * 激励视频，与 AdManager.rewardVideo 为同一视频；结果经 RxBus 以 RewardRxBean.TAG 返回
 */
object RewardAd {
    val isLoaded get() = AdManager.rewardVideo.isLoaded

    /** 校验网络与流量后播放 */
    fun show() = AdManager.rewardVideo.show(true, true)
}
