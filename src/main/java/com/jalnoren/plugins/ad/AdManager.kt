/*
 * The single entry point for the app's ads. Splash and banner are BaseHelper objects bound to
 * their positions, while interstitial and reward video delegate to InterstitialHelp and
 * RewardVideoHelper. The banner remembers which page key showed it, so only that page's
 * removeBanner closes it. Both banner calls act on the activity App tracks as resumed.
 */
package com.jalnoren.plugins.ad

import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.base.BaseHelper
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.sinyee.jalnoren.ad.strategy.api.BAd
import com.sinyee.jalnoren.ad.strategy.api.BBanner

/**
 * 广告入口：闪屏、Banner、插屏与激励视频
 */
object AdManager {
    @JvmField
    val bannerSplash = SplashAd

    @JvmField
    val banner = BannerAd

    @JvmField
    val interstitial = InterstitialAd

    @JvmField
    val rewardVideo = RewardVideoAd

    object SplashAd : BaseHelper<BAd, BaseProvider<BAd>>(BaseProvider(BAd(AdBaseUtil.POSITION_SPLASH))) {
        fun preLoad() = load()
    }

    object BannerAd : BaseHelper<BBanner, BaseProvider<BBanner>>(BaseProvider(BBanner(AdBaseUtil.POSITION_BANNER))) {
        /** 正在展示 Banner 的页面标识 */
        private var shownKey: String? = null

        fun preLoad() = load()

        /** 在当前页面展示，未加载时先加载 */
        fun showBanner(key: String) {
            // Without a resumed activity, nothing is loaded or shown.
            val activity = App.get().curAct ?: return
            if (!provider.isLoaded()) load()
            // isLoaded(true) records a not-filled event on a miss. shownKey is set only when show
            // returns true, and the ad's close callback clears it.
            if (isLoaded(true) && provider.ad.show(activity) { shownKey = null }) {
                shownKey = key
            }
        }

        fun removeBanner(key: String) {
            // A different key, e.g. from a page that never showed the banner, leaves the banner
            // up.
            if (key == shownKey) {
                App.get().curAct?.let { provider.ad.close(it) }
                shownKey = null
            }
        }
    }

    object InterstitialAd {
        val isLoaded get() = InterstitialHelp.isLoaded()

        fun load() = InterstitialHelp.load()

        fun show(isShowLoading: Boolean) = InterstitialHelp.show(isShowLoading)
    }

    object RewardVideoAd {
        val isLoaded get() = RewardVideoHelper.isLoaded()

        fun load() = RewardVideoHelper.load()

        fun show(isNetVerify: Boolean, isTrafficVerify: Boolean) = RewardVideoHelper.show(isNetVerify, isTrafficVerify)
    }
}
