/*
 * Drives rewarded video playback and its result reporting on top of BaseHelper, with the work done
 * by a RewardVideoProvider. show() runs guarded checks in this order: debounce, loaded state,
 * network and metered traffic with a verify dialog. A failure ends in closeAd(false). When the ad
 * is dismissed, the listener stores the award in isRewardSucceed, closePage reports it and plays
 * the failure sound and toast, and the provider reloads. closeAd sends the same result on two
 * RxBus topics and to RewardVideoGameCallback, with the award sent before the close.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import android.app.Activity
import com.jalnoren.app.App
import com.jalnoren.bean.RewardRxBean
import com.jalnoren.listeners.VerifyListener
import com.jalnoren.plugin.adbase.DebugHelper
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.BaseHelper
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.plugins.pao.VerifyPao
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.sinyee.jalnoren.ad.strategy.api.BRewardVideo
import com.sinyee.jalnoren.ad.strategy.api.StatConst
import com.sinyee.jalnoren.utils.RxBus
import jonathanfinerty.once.Once

/**
 * 激励视频工具类
 */
object RewardVideoHelper : BaseHelper<BRewardVideo, RewardVideoProvider>(RewardVideoProvider()) {

    /**
     * 是否完整播放了视频，默认false
     */
    var isRewardSucceed = false

    /**
     * 关闭广告
     *
     * @param isAward 是否需要发放奖励
     */
    internal fun closeAd(isAward: Boolean) {
        // Every path that ends a show attempt comes here. All four notifications carry the same
        // isAward, and sendAward always runs before sendClose.
        log("closeAd isAward :$isAward")
        RxBus.get().post(RewardRxBean.TAG, RewardRxBean(isAward))
        RxBus.get().post("TAG_KEY_REWARD_RESULT", isAward)
        RewardVideoGameCallback.sendAward(isAward)
        RewardVideoGameCallback.sendClose()
    }

    /**
     * 关闭广告页面
     * 未获得奖励时播放音效
     */
    internal fun closePage() {
        log("closePage")
        // isRewardSucceed was set by onADDismiss just before this call.
        closeAd(isRewardSucceed)
        // 未看完视频，播放音效
        playNoAwardSound(isRewardSucceed)
    }

    /**
     * 播放音效
     */
    private fun playNoAwardSound(isAward: Boolean) {
        // Only a missing award gives feedback, with both the sound and the toast.
        if (!isAward) {
            PlaySoundManager.playADAwardFailedSound()
            PlaySoundManager.showADAwardFailedToast()
        }
    }

    override fun log(msg: String) {
        DebugHelper.logRv(msg)
    }

    fun retryLoad() {
        provider.retryLoad()
    }

    fun show(isNetVerify: Boolean, isTrafficVerify: Boolean) {
        log("show")
        // 展示失败，关闭广告且不发奖励
        if (!showRewardVideo(isNetVerify, isTrafficVerify)) {
            closeAd(false)
        }
    }

    /**
     * 开始拉取播放广告
     */
    internal fun showRewardVideo(): Boolean {
        // Reset on each attempt so that a stale success from an earlier video is never reported.
        isRewardSucceed = false
        val curAct = App.get().getCurAct()
        if (curAct != null) {
            provider.show(curAct, object : RewardVideoActionListener {
                override fun onADDismiss(isAward: Boolean) {
                    isRewardSucceed = isAward
                    closePage()
                    // The reload runs after the result is reported, ready for the next show.
                    provider.retryLoad()
                }

            })
        } else {
            // With no current activity nothing is shown or tracked, and the caller closes without
            // an award.
            return false
        }
        // This is recorded once provider.show has been called, whatever that call does with the
        // ad.
        TrackUtil.AppStatEntryAdScene(provider.mPlacementId, true, null)
        return true
    }

    /**
     * 校验广告加载状态及网络情况后展示激励视频
     * 使用流量时先弹出验证，通过后再播放
     */
    private fun showRewardVideo(isNetVerify: Boolean, isTrafficVerify: Boolean): Boolean {
        // 防止短时间多次触发: true, so show() does not close the video the first call started
        if (Once.beenDone(800, this.toString())) {
            return true
        }
        Once.markDone(this.toString())

        return when {
            // 广告未加载完成
            !isLoaded(true) -> {
                ToastUtil.showToastShort(App.get().getString(R.string.loading_please_wait))
                false
            }

            // 有无网的情况
            (isNetVerify && !NetUtil.isNetActive()) -> {
                ToastUtil.showToastShort(App.get().getString(R.string.no_network))
                PlaySoundManager.playNoNetSound()
                TrackUtil.AppStatEntryAdScene(
                    provider.mPlacementId, false, StatConst.ShowFailReason.NO_NET
                )
                false
            }

            // 使用流量
            (isTrafficVerify && (NetUtil.isUseTraffic())) -> {
                ToastUtil.showToastShort(App.get().getString(R.string.no_wifi))
                PlaySoundManager.playNoWifiSound()
                // This branch returns true at once. The outcome arrives only through the listener,
                // which either closes without an award or plays the video.
                VerifyPao.showVerify(
                    6, 10014, "激励视频",
                    object : VerifyListener {

                        // 验证失败
                        override fun verifyFailure(isLock: Boolean) {
                            TrackUtil.AppStatEntryAdScene(
                                provider.mPlacementId,
                                false,
                                StatConst.ShowFailReason.LIMITED
                            )
                            // On a verify failure the call closes without an award, after
                            // recording a LIMITED event.
                            closeAd(false)
                        }

                        // 验证通过后开始执行广告播放
                        override fun verifySuccessful() {
                            // 播放广告
                            if (!showRewardVideo()) {
                                // 展示失败，关闭广告且不发奖励
                                closeAd(false)
                            }
                        }
                    }
                )
                true
            }

            else -> {
                // 播放广告
                showRewardVideo()
            }
        }
    }

}
