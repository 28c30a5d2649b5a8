/*
 * Supplies the Banner section of the debug test dialog as button labels mapped to listeners, which
 * show or remove the banner keyed by the current activity's toString().
 */
package com.jalnoren.plugin.adbase

import android.view.View
import com.jalnoren.app.App
import com.jalnoren.plugins.ad.AdManager

//测试弹框-Banner功能
internal object BannerDebugItems : () -> Map<String, View.OnClickListener> {
    override fun invoke(): Map<String, View.OnClickListener> {
        return mapOf("展示广告" to View.OnClickListener {
            AdManager.banner.showBanner(App.get().curAct.toString())
        }, "移除广告" to View.OnClickListener {
            AdManager.banner.removeBanner(App.get().curAct.toString())
        })
    }
}
