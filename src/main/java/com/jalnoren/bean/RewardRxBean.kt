package com.jalnoren.bean

/**
 * 激励视频结果，经 RxBus 以 [TAG] 发送
 */
class RewardRxBean(val isReward: Boolean) {
    companion object {
        const val TAG = "TAG_REWARD_RX_BEAN"
    }
}
