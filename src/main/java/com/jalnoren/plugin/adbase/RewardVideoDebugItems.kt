/*
 * Supplies the reward video section of the debug test dialog as label-to-listener pairs. One
 * button toasts whether AdManager.rewardVideo is loaded, and one calls show with both arguments
 * false. Two buttons start a load, one through AdManager.rewardVideo and one through
 * RewardVideoHelper.
 */
package com.jalnoren.plugin.adbase

import android.view.View
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.utils.ToastUtil

//测试弹框-激励视频功能
internal object RewardVideoDebugItems : () -> Map<String, View.OnClickListener> {
    override fun invoke(): Map<String, View.OnClickListener> {
        return mapOf("是否加载" to View.OnClickListener {
            ToastUtil.showToastShort(if (AdManager.rewardVideo.isLoaded) "激励视频广告已加载" else "激励视频广告未加载")
        },
            "展示广告" to View.OnClickListener {
                AdManager.rewardVideo.show(false, false)
            }, "移除广告" to View.OnClickListener {
                AdManager.rewardVideo.load()
            }, "加载广告" to View.OnClickListener {
                RewardVideoHelper.load()
            })
    }
}
