/*
 * Supplies the interstitial section of the debug test dialog. One button toasts whether
 * AdManager.interstitial is loaded, one loads it, and two show it, passing false or true to show.
 * Each invoke builds a new map.
 */
package com.jalnoren.plugin.adbase

import android.view.View
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.utils.ToastUtil

//测试弹框-插屏广告功能
internal object InterstitialDebugItems : () -> Map<String, View.OnClickListener> {
    override fun invoke(): Map<String, View.OnClickListener> {
        return mapOf(
            "是否加载" to View.OnClickListener {
                ToastUtil.showToastShort(if (AdManager.interstitial.isLoaded) "插屏广告已加载" else "插屏广告未加载")
            },
            "加载" to View.OnClickListener {
                AdManager.interstitial.load()
            },
            "展示" to View.OnClickListener {
                AdManager.interstitial.show(false)
            },
            "展示(L)" to View.OnClickListener {
                AdManager.interstitial.show(true)
            })
    }
}
