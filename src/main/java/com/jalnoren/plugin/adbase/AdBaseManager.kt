/*
 * Keeps the ad placement configs delivered by the ad strategy SDK, decides from them whether a
 * position may load, and sequences the app's first ad loads. init builds the SDK config, fills
 * both maps from getLastAds, then calls requestAdConfig(true) for fresh configs. Every successful
 * config callback overwrites adMap and adPlacementMap, and a failed fresh request clears them. On
 * the main process the first fresh config loads the welcome ads and takes part in a handshake with
 * game start, so requestAdExceptSplash is reached that way only after both have happened. Later
 * refreshes call requestAdExceptSplash directly, and other processes only store the maps.
 */
package com.jalnoren.plugin.adbase

import android.content.Context.MODE_PRIVATE
import com.jalnoren.app.App
import com.jalnoren.bean.CommonConfig
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.plugin.adbase.core.AppActivateManager
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.plugin.adbase.welcomeactivity.WelcomeActivityHelper
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertHelper
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.plugins.pao.GoogleAdPao
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.BBLogUtil
import com.sinyee.jalnoren.ad.core.AdConfig
import com.sinyee.jalnoren.ad.core.AdError
import com.sinyee.jalnoren.ad.core.ExtraConfig
import com.sinyee.jalnoren.ad.core.bean.AdPlacement
import com.sinyee.jalnoren.ad.strategy.api.BAdConfigsListener
import com.sinyee.jalnoren.ad.strategy.api.BPlacementConfig
import com.sinyee.jalnoren.ad.strategy.api.JalnoRenAdStrategy
import com.sinyee.jalnoren.ad.strategy.api.StatConst
import com.sinyee.jalnoren.base.BBHelper
import com.sinyee.jalnoren.base.proxy.JsonUtil
import com.sinyee.jalnoren.baseservice.BBAppHelper
import com.sinyee.jalnoren.debug.TestDialog
import com.sinyee.jalnoren.utils.HandlerUtil
import java.util.concurrent.atomic.AtomicInteger

object AdBaseManager {

    // region 广告基础管理类
    fun isAdCanLoad(adPosition: Int, isRecordEvent: Boolean = false): Boolean {
        // Checks run in order and the first failing one returns false: no config for the position,
        // then an empty ad source list, then the delay after activation. A failure is reported
        // through TrackUtil only when isRecordEvent is true, with NOT_FILLED for the first two
        // checks and LIMITED for the third.
        val bPlacementConfig = getBPlacementConfig(adPosition)
        val log = AdBaseUtil.getADPositionLogTag(adPosition)
        if (bPlacementConfig == null) {
            BBLogUtil.ad("${log}，后台无广告配置")
            if (isRecordEvent) {
                TrackUtil.AppStatEntryAdScene(adPosition, false, StatConst.ShowFailReason.NOT_FILLED)
            }
            return false
        }
        if (bPlacementConfig.isEmptyAdSource) {
            BBLogUtil.ad("${log}, 后台广告列表数据为空")
            if (isRecordEvent) {
                TrackUtil.AppStatEntryAdScene(adPosition, false, StatConst.ShowFailReason.NOT_FILLED)
            }
            return false
        }
        val showAdAfteractivatedMinite = bPlacementConfig.showAdAfteractivatedMinite
        // The delay is in minutes and is compared with the milliseconds since first activation.
        // Example: a value of 30 gives 30 * 60 * 1000 = 1,800,000 ms, and an app first activated
        // 10 minutes ago is only 600,000 ms in, so the position is refused. A value of 0 or less
        // skips this check.
        if (showAdAfteractivatedMinite > 0
            && (System.currentTimeMillis() - AppActivateManager.getAppFirstActivateTime()
                    < showAdAfteractivatedMinite * 60 * 1000)
        ) {
            BBLogUtil.ad("${log}，当前处于展示限制时间内")
            if (isRecordEvent) {
                TrackUtil.AppStatEntryAdScene(adPosition, false, StatConst.ShowFailReason.LIMITED)
            }
            return false
        }
        BBLogUtil.ad("${log}，后台有配置，可以加载广告")
        return true
    }

    /**
     * 广告配置Map
     */
    private var adMap: Map<Int, BPlacementConfig>? = null

    /**
     * Placement data keyed by ad position, kept alongside adMap. It is null until a config
     * callback succeeds and is reset to null when a fresh request fails, so lookups then return
     * null.
     */
    private var adPlacementMap: Map<Int, AdPlacement>? = null


    /**
     * Returns null for an unknown position or before any config has arrived.
     */
    fun getAdPlacement(adPosition: Int): AdPlacement? {
        return adPlacementMap?.get(adPosition)
    }


    /**
     * isAdCanLoad treats a null here as having no backend config.
     */
    fun getBPlacementConfig(adPosition: Int): BPlacementConfig? {
        return adMap?.get(adPosition)
    }

    private fun getHotLoadSplashIntervalTime(): Long {
        // The splash config holds this setting. A missing config or a negative value gives 0.
        val bPlacementConfig = getBPlacementConfig(AdBaseUtil.POSITION_SPLASH) ?: return 0
        val splashArouseTime = bPlacementConfig.splashArouseTime
        if (splashArouseTime < 0) return 0
        return splashArouseTime.toLong()
    }

    fun getHotLoadSplashLoadTimeOut(): Long {
        // Same rule as the interval: no splash config or a negative timeout gives 0.
        val bPlacementConfig = getBPlacementConfig(AdBaseUtil.POSITION_SPLASH) ?: return 0
        val splashArouseLoadTimeout = bPlacementConfig.splashArouseLoadTimeout
        if (splashArouseLoadTimeout < 0) return 0
        return splashArouseLoadTimeout.toLong()
    }

    /**
     * Turns on the SDK's own statistics and routes its events to AnalyticsEventRecorder. init
     * calls this before JalnoRenAdStrategy.init, so the recorder is part of the config the SDK
     * receives.
     */
    private fun initAnalyticsEventRecorder(adConfig: AdConfig) {
        adConfig.setEnableOwnStat(true)
        adConfig.setAnalyticsEventRecorder(AnalyticsEventRecorder())
    }

    /**
     * Outside the main process the maps are stored or cleared just as in requestAdConfig, but no
     * ad loading starts and GoogleAdPao.afterRequestAdInfo is not called.
     */
    private fun requestAdConfigForNotMainProcess() {
        JalnoRenAdStrategy.getAds(App.get(),
            object : BAdConfigsListener {
                override fun onFail(adError: AdError) {
                    BBLogUtil.ad("「广告配置请求」请求失败：${adError.printStackTrace()}")
                    adMap = null
                    adPlacementMap = null
                    BBLogUtil.ad("requestAdConfigForNotMainProcess onFail adPlacementMap info error")
                }

                override fun success(
                    configMap: Map<Int, BPlacementConfig>?,
                    placementMap: Map<Int, AdPlacement>?
                ) {
                    BBLogUtil.ad("「广告配置请求」请求成功")
                    adMap = configMap
                    adPlacementMap = placementMap
                    if (adPlacementMap == null || adPlacementMap!!.isEmpty()) {
                        BBLogUtil.ad("requestAdConfigForNotMainProcess success adPlacementMap info error")
                    } else {
                        BBLogUtil.ad("requestAdConfigForNotMainProcess success adPlacementMap info = ${JsonUtil.toJson(adPlacementMap)}")
                    }
                }
            })
    }

    // endregion

    // region 广告相关

    /**
     * 请求广告配置
     */
    fun requestAdConfig(isFirstInit: Boolean = false) {
        // Other processes take the store-only path and return here, so the preload handshake and
        // the load calls below run only on the main process.
        if (!BBHelper.isMainProcess()) {
            BBLogUtil.ad("「广告配置请求」非主进程")
            requestAdConfigForNotMainProcess()
            return
        }

        BBLogUtil.ad("请求广告配置")
        JalnoRenAdStrategy.getAds(BBHelper.getAppContext(),
            object : BAdConfigsListener {
                override fun onFail(adError: AdError) {
                    BBLogUtil.ad("请求广告配置失败：${adError.printStackTrace()}")
                    adMap = null
                    adPlacementMap = null
                    BBLogUtil.ad("getAds onFail adPlacementMap info error")
                }

                override fun success(
                    configMap: Map<Int, BPlacementConfig>?,
                    placementMap: Map<Int, AdPlacement>?
                ) {
                    BBLogUtil.ad("请求广告配置成功")

                    // Runs before the new maps are stored.
                    GoogleAdPao.afterRequestAdInfo()

                    adMap = configMap
                    adPlacementMap = placementMap
                    if (adPlacementMap == null || adPlacementMap!!.isEmpty()) {
                        BBLogUtil.ad("getAds success adPlacementMap info error")
                    } else {
                        BBLogUtil.ad("getAds success adPlacementMap info = ${JsonUtil.toJson(adPlacementMap)}")
                    }
                    // The first request after init loads the welcome ads and reports its side of
                    // the preload handshake. Later refreshes load the non-splash ads directly.
                    if (isFirstInit) {
                        requestAd()
                        tryFirstLoadAdByRequestConfig()
                    } else {
                        requestAdExceptSplash()
                    }

                }
            })
    }

    fun requestAd() {
        // Loads only the two welcome ad types. Interstitial, banner and reward video are loaded
        // later through requestAdExceptSplash.
        ExtraConfig.Interstitial.disableInterstitialMargin = true
        WelcomeInsertHelper.load()
        WelcomeActivityHelper.load()
    }

    /**
     * 初始化接口
     */
    fun init() {
        // 自动化环境不初始化广告SDK
        if (BBHelper.isAutoDebugMode()) {
            BBLogUtil.ad("当前是自动化包，不初始化广告SDK")
            return
        }
        // The config is built step by step, and none of it reaches the SDK until
        // JalnoRenAdStrategy.init below.
        val adConfig = AdConfig()
        ExtraConfig.Csj.enableMultiProcess = true
        adConfig.setDisableThreadHandler(CommonConfig.get().disable_ad_thread_handler)
        adConfig.setDisableShowNativeTimeout(true)
        adConfig.setApiClickCallBack(ApiClickCallBack())
        initAnalyticsEventRecorder(adConfig)
        adConfig.setScreenVertical(App.get().isScreenVertical)
        adConfig.setChannel(BBAppHelper.getChannel())
        adConfig.setBusinessId(App.getMetaData().getInt("APP_BUSINESS_ID"))

        // 全媒体配置
        val weMediaConfig = AdConfig.WeMediaConfig()
        weMediaConfig.setPlaceConfigList(WeMediaHelper.getInstance().placeConfigList)
        weMediaConfig.setDefaultDataJsonFilePath(WeMediaHelper.getInstance().defaultDataJsonFilePath)
        weMediaConfig.setDefaultDataResourcePath(WeMediaHelper.getInstance().defaultDataResourcePath)
        weMediaConfig.setRunEnvironment(1)
        adConfig.setWeMediaConfig(weMediaConfig)
        adConfig.setWeMediaCallBack(WeMediaCallBack())

        val debugApp = BBHelper.isDebugApp()
        adConfig.setDebug(debugApp)
        // Demo ids are used only in debug builds. They are switched on by the
        // test_ad_enable_demoid flag in the "test" preferences, which defaults to off.
        // Debug builds also hand the ad item sets to the test dialog.
        if (debugApp) {
            TestDialog.addItems("Banner", BannerDebugItems)
            TestDialog.addItems("插屏广告", InterstitialDebugItems)
            TestDialog.addItems("激励视频", RewardVideoDebugItems)
            val sharedPreferences = BBHelper.getAppContext()
                .getSharedPreferences("test", MODE_PRIVATE)
            val testAdEnableDemoId = sharedPreferences.getBoolean("test_ad_enable_demoid", false)
            adConfig.setUseDemoIdForApp(testAdEnableDemoId)
        }
        // The metadata key depends on the build checks. International and domestic-channel
        // international builds use the google key, speakers builds use the speakers key, and every
        // other build uses the default key. The int stored under that key becomes the product id.
        val appKey =
            if (ApkUtil.isInternationalApp() || ApkUtil.isDomesticChannelInternationalApp()) {
                "and_aiolos_google_productid"
            } else if (ApkUtil.isSpeakersApp()) {
                "and_aiolos_speakers_productid"
            } else {
                "and_aiolos_productid"
            }
        adConfig.setProductId(App.get().METADATA.getInt(appKey))
        adConfig.setThirdAnalyticsEventRecorder(ThirdAnalyticsEventRecorder())

        // The strategy is initialised with the finished config before either config request is
        // made. getLastAds delivers its configs into the same maps and, on the main process, also
        // preloads the splash banner. Its failure is ignored, which leaves the maps as they were.
        JalnoRenAdStrategy.init(App.get(), adConfig)
        JalnoRenAdStrategy.getLastAds(App.get(),
            object : BAdConfigsListener {
                override fun onFail(adError: AdError?) {
                }

                override fun success(
                    configMap: Map<Int, BPlacementConfig>?, placementMap: Map<Int, AdPlacement>?
                ) {
                    BBLogUtil.ad("getLastAds")
                    adMap = configMap
                    adPlacementMap = placementMap
                    if (BBHelper.isMainProcess()) {
                        //预加载闪屏广告
                        AdManager.bannerSplash.preLoad()
                    }
                }
            })

        // A fresh request follows, marked as the first init so that it joins the preload
        // handshake.
        requestAdConfig(true)
    }

    /**
     * 预加载广告状态 - 无
     */
    private const val PRELOAD_AD_STATE_NONE = 0

    /**
     * 预加载广告状态 - 游戏开始
     */
    private const val PRELOAD_AD_STATE_GAME_START = 1

    /**
     * 预加载广告状态 - 请求配置结束
     */
    private const val PRELOAD_AD_STATE_REQUEST_CONFIG_END = 2

    /**
     * 预加载广告状态 - 准备就绪
     */
    private const val PRELOAD_AD_STATE_READY = 3

    /**
     * 预加载广告状态 - 成功
     */
    private const val PRELOAD_AD_STATE_SUCCESS = 4

    /**
     * The state moves from NONE to GAME_START or REQUEST_CONFIG_END, then to READY, then to
     * SUCCESS. READY never persists: whichever try function finds the other side's state sets
     * READY, sets SUCCESS right away, and then calls requestAdExceptSplash. Once the state is
     * SUCCESS, both functions return immediately.
     */
    private var preloadAdState = AtomicInteger(PRELOAD_AD_STATE_NONE)

    /**
     * 游戏开始时预加载广告
     */
    fun tryFirstLoadAdByGameStart() {
        // Example: if the config request ends first, the state is REQUEST_CONFIG_END (2), and this
        // call moves it to READY (3), then to SUCCESS (4), and loads the ads. If game start comes
        // first, the state becomes GAME_START (1) and loading waits for
        // tryFirstLoadAdByRequestConfig.
        if (preloadAdState.get() == PRELOAD_AD_STATE_SUCCESS) return
        if (preloadAdState.get() == PRELOAD_AD_STATE_REQUEST_CONFIG_END) {
            preloadAdState.set(PRELOAD_AD_STATE_READY)
        } else {
            preloadAdState.set(PRELOAD_AD_STATE_GAME_START)
        }
        if (preloadAdState.get() == PRELOAD_AD_STATE_READY) {
            //说明请求配置结束
            //RequestConfig end
            preloadAdState.set(PRELOAD_AD_STATE_SUCCESS)
            requestAdExceptSplash()
        }
    }

    /**
     * 请求配置时预加载广告
     */
    internal fun tryFirstLoadAdByRequestConfig() {
        // This mirrors tryFirstLoadAdByGameStart with the roles swapped. A repeated call before
        // game start only sets REQUEST_CONFIG_END again.
        if (preloadAdState.get() == PRELOAD_AD_STATE_SUCCESS) return
        if (preloadAdState.get() == PRELOAD_AD_STATE_GAME_START) {
            preloadAdState.set(PRELOAD_AD_STATE_READY)
        } else {
            preloadAdState.set(PRELOAD_AD_STATE_REQUEST_CONFIG_END)
        }
        if (preloadAdState.get() == PRELOAD_AD_STATE_READY) {
            //说明游戏开始
            //Game start
            preloadAdState.set(PRELOAD_AD_STATE_SUCCESS)
            requestAdExceptSplash()
        }
    }

    /**
     * 除闪屏广告外的广告请求
     */
    fun requestAdExceptSplash() {
        //延迟请求插屏、Banner 与激励视频广告
        HandlerUtil.postTaskDelay({
            // Runs 2000 ms after the call. Paid users skip the interstitial and the banner, but
            // the reward video is still scheduled 10000 ms after this task, which is about 12 s
            // after the call.
            ExtraConfig.Interstitial.disableInterstitialMargin = true
            if (!BBPayHelper.isPaid()) {
                InterstitialHelp.load()
                AdManager.banner.preLoad()
            }
            HandlerUtil.postTaskDelay({
                RewardVideoHelper.load()
            }, 10000)
        }, 2000)
    }
    // endregion
}
