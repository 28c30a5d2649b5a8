/*
 * Gates and launches interstitial ads on top of BaseHelper, with the work done by an
 * InterstitialProvider. isCanLoad turns away paid users and users who may remove ads before
 * deferring to the base check, and isLoaded adds the provider's placement check ahead of the base
 * one. show(Boolean) uses isLoaded, records the scene and opens AdBridgeActivity on the current
 * activity, passing a loading flag trimmed by config and install age. showByBridge then chooses
 * between a full native page and a direct provider show.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.app.Activity
import android.content.Intent
import com.jalnoren.app.App
import com.jalnoren.bean.CommonConfig
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.plugin.adbase.DebugHelper
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.BaseHelper
import com.jalnoren.plugin.adbase.interstitial.activity.AdBridgeActivity
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.plugins.pao.RemoveAdsPao
import com.jalnoren.utils.TimeUtil
import com.sinyee.jalnoren.ad.strategy.api.BInterstitial
import com.sinyee.jalnoren.ad.strategy.api.StatConst
import com.sinyee.jalnoren.baseservice.BBAppHelper

/**
 * 插屏广告帮助类
 */
object InterstitialHelp : BaseHelper<BInterstitial, InterstitialProvider>(InterstitialProvider()) {

    fun close(activity: Activity) {
        provider.close(activity)
    }

    /**
     * The paid check comes first and records an IS_VIP fail event whatever isRecordEvent is. The
     * remove-ads case only logs, and isRecordEvent reaches only the base check.
     */
    override fun isCanLoad(isRecordEvent: Boolean): Boolean {
        var result = false
        when {
            BBPayHelper.isPaid() -> {// 付费用户不展示广告
                log("已经付费不展示广告")
                TrackUtil.AppStatEntryAdScene(
                    provider.mPlacementId, false, StatConst.ShowFailReason.IS_VIP
                )
            }
            RemoveAdsPao.isCanRemoveAds() -> {// 累计观看激励次数已达到，不展示广告
                log("已经达到累计观看激励次数不展示广告")
            }
            else -> {
                result = super.isCanLoad(isRecordEvent)
            }
        }
        return result
    }

    override fun isLoaded(isRecordEvent: Boolean): Boolean {
        // A placement refusal returns false before the base check is reached, and records LIMITED
        // only when isRecordEvent is true.
        if (!provider.isCanShow()) {// 点位控制不展示广告
            if (isRecordEvent) {
                TrackUtil.AppStatEntryAdScene(
                    provider.mPlacementId, false, StatConst.ShowFailReason.LIMITED
                )
            }
            return false
        }
        return super.isLoaded(isRecordEvent)
    }

    override fun log(msg: String) {
        DebugHelper.logIn(msg)
    }

    fun onDestroy() {
        provider.onDestroy()
    }

    /**
     * isLoaded(true) may itself record a LIMITED event. On success the scene is recorded as shown
     * before the bridge activity starts.
     */
    fun show(isShowLoading: Boolean): Boolean {
        // 无广告
        if (!isLoaded(true)) return false
        // 记录广告展示场景
        TrackUtil.AppStatEntryAdScene(provider.mPlacementId, true, null)
        // 前往AdBridgeActivity打开广告
        AdBridgeActivity.toActivity(App.get().curAct, handleIsShowLoading(isShowLoading))
        return true
    }

    /**
     * This can only turn true into false. With 3 configured days on a first install started 5 days
     * ago, daySub gives 5 ≥ 3, so loading is off; at 1 day it stays on. A value of 0 always turns
     * it off, and a negative value or a non-first install leaves it on.
     */
    private fun handleIsShowLoading(isShowLoading: Boolean): Boolean {
        var mIsShowLoading = isShowLoading
        if (isShowLoading) {
            // 获取控制配置
            val interstitialLoadingDisplayDays =
                CommonConfig.get().interstitialLoadingDisplayDays
            if (interstitialLoadingDisplayDays == 0) {
                mIsShowLoading = false
            } else if (interstitialLoadingDisplayDays > 0) {// 首次安装后只在配置的天数内展示loading
                if (BBAppHelper.getAppStartInfo().isFirstInstall) {
                    val firstStartTime = BBAppHelper.getAppStartInfo().getFirstStartTime()
                    val day = TimeUtil.daySub(System.currentTimeMillis(), firstStartTime)
                    // A negative day difference never turns loading off.
                    if (day >= 0 && day >= interstitialLoadingDisplayDays) {
                        mIsShowLoading = false
                    }
                }
            }
        }
        return mIsShowLoading
    }

    /**
     * 创建桥接的Activity展示广告
     */
    fun showByBridge(activity: Activity, listener: InterstitialPageListener) {
        //展示方式：展示一个Activity页面嵌入广告 or 直接展示插屏广告
        if (provider.isShowActivity()) {
            log("展示方式:展示一个Activity页面嵌入广告")
            activity.startActivity(Intent(activity, NativeInterstitialActivity::class.java))
            activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_null)
        } else {
            // The listener goes to the provider, and the log line is written after the show call
            // returns.
            show(activity, listener)
            log("展示方式:直接展示插屏广告")
        }

    }

    fun show(activity: Activity, interstitialPageListener: InterstitialPageListener?) {
        provider.show(activity, interstitialPageListener)
    }

}
