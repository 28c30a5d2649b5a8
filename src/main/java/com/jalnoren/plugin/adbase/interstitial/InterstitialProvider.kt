/*
 * Interstitial provider over a BInterstitial for a position that defaults to the interstitial one;
 * WelcomeInsertHelper reuses it with the welcome-insert position. Close, show limits, destroy and
 * the native check are forwarded to the ad.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.app.Activity
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.sinyee.jalnoren.ad.strategy.api.BInterstitial

/**
 * 插屏广告提供者
 */
class InterstitialProvider(position: Int = AdBaseUtil.POSITION_INTERSTITIAL) :
    BaseProvider<BInterstitial>(BInterstitial(position)) {

    /** 释放该页面上的广告 */
    fun close(activity: Activity) = ad.close(activity)

    /** 广告位展示次数限制 */
    fun isCanShow() = ad.isCanShow()

    fun onDestroy() = ad.destroy()

    /** 原生插屏：在页面中展示 */
    fun isShowActivity() = ad.isNative()

    fun show(activity: Activity, listener: InterstitialPageListener?) {
        // A null listener still shows the ad, and the close is then dropped.
        ad.show(activity) { listener?.onClose() }
    }
}
