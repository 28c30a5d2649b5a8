/*
 * Shared logic of the per-position ad helpers. Each helper wraps a provider, and AdBaseManager
 * decides whether its placement may load before anything is loaded or reported. isLoaded checks
 * that permission first, then the provider; only on a miss does it log and, when asked, record an
 * entry event.
 */
package com.jalnoren.plugin.adbase.base

import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.utils.BBLogUtil
import com.sinyee.jalnoren.ad.strategy.api.BAd
import com.sinyee.jalnoren.ad.strategy.api.StatConst

/**
 * 广告帮助类基类：判断能否加载、是否已加载，并加载广告
 */
abstract class BaseHelper<T : BAd, P : BaseProvider<T>>(val provider: P) {

    /** 后台配置是否允许加载该广告位 */
    open fun isCanLoad(isRecordEvent: Boolean = false): Boolean =
        AdBaseManager.isAdCanLoad(provider.mPlacementId, isRecordEvent)

    /** 允许加载且已加载完成；未加载时按需记录未填充 */
    open fun isLoaded(isRecordEvent: Boolean = false): Boolean {
        if (!isCanLoad(isRecordEvent)) return false
        if (provider.isLoaded()) return true
        log("广告未加载")
        if (isRecordEvent) {
            // Fires only when loading is allowed but nothing is ready; a blocked placement returns
            // earlier without this event.
            TrackUtil.AppStatEntryAdScene(provider.mPlacementId, false, StatConst.ShowFailReason.NOT_FILLED)
        }
        return false
    }

    open fun log(msg: String) {
        BBLogUtil.ad(msg)
    }

    fun load() {
        if (isCanLoad()) {
            // Does nothing when the placement may not load; otherwise it logs whether the load
            // call returned true.
            log("加载广告：${if (provider.load()) "成功" else "失败"}")
        }
    }
}
