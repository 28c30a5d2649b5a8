/*
 * Wraps one SDK ad object and forwards load and loaded checks to it, reading the placement from
 * the ad on every access.
 */
package com.jalnoren.plugin.adbase.base

import com.sinyee.jalnoren.ad.strategy.api.BAd

/**
 * 广告提供者：持有一个广告位的 SDK 广告对象
 */
open class BaseProvider<T : BAd>(val ad: T) {
    /** 广告位 */
    val mPlacementId get() = ad.position

    fun load() = ad.load()

    fun isLoaded() = ad.isLoaded()
}
