/*
 * Checks when AdBaseManager lets an ad position load, how its placement configs apply at init and
 * after a failed request, and how the first preload starts from a game start or a config. Each
 * test first resets the preload state and empties the AnalysisManager event list. Afterwards it
 * restores the ad configs, so a config set with useAdConfigs does not reach the next test. Tests
 * call idle to run posted work, with a longer span where staged loads must first come due.
 */
package com.jalnoren.plugin.adbase

import com.jalnoren.TestSupport
import com.jalnoren.TestSupport.events
import com.jalnoren.TestSupport.idle
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.plugins.ad.AdManager
import com.sinyee.jalnoren.ad.strategy.api.StatConst.ShowFailReason
import com.sinyee.jalnoren.base.proxy.AnalysisManager
import com.sinyee.jalnoren.baseservice.BBAppHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdBaseManagerTest {
    @Before
    fun setUp() {
        TestSupport.resetPreload()
        AnalysisManager.events.clear()
    }

    @After
    fun tearDown() = TestSupport.restoreAdConfigs()

    @Test
    fun isAdCanLoadFollowsConfigSourcesAndActivationDelay() {
        idle()
        // Position 1 has a source and a negative splash timeout, and position 2 has no source.
        // Position 3 has a source but a five-minute delay after activation. Position 9 is not
        // configured at all.
        TestSupport.useAdConfigs(
            """{"1": {"adSources": ["a"], "splashArouseLoadTimeout": -5}, "2": {"adSources": []},
               "3": {"adSources": ["a"], "showAdAfteractivatedMinite": 5}}"""
        )
        // Without the second argument a refused position records no entry-scene event; with true,
        // each refusal below records one.
        assertFalse(AdBaseManager.isAdCanLoad(9))
        assertTrue(events(TrackUtil.EVENT_ENTRY_AD_SCENE).isEmpty())
        assertFalse(AdBaseManager.isAdCanLoad(9, true))
        assertFalse(AdBaseManager.isAdCanLoad(2, true))
        assertFalse(AdBaseManager.isAdCanLoad(3, true))
        // Each event carries the position at index 1 and the fail reason at index 2. An
        // unconfigured or source-less position counts as not filled, and one still inside its
        // activation delay counts as limited.
        assertEquals(
            listOf("9" to ShowFailReason.NOT_FILLED, "2" to ShowFailReason.NOT_FILLED, "3" to ShowFailReason.LIMITED),
            events(TrackUtil.EVENT_ENTRY_AD_SCENE).map { it[1] to it[2] }
        )
        assertTrue(AdBaseManager.isAdCanLoad(1))
        // With position 1 set to splashArouseLoadTimeout -5, the hot-load splash timeout reads 0,
        // not -5.
        assertEquals(0L, AdBaseManager.getHotLoadSplashLoadTimeOut())

        // Six minutes after the first start the delay of position 3 is over.
        TestSupport.prefs("app_start").edit()
            .putLong(BBAppHelper.FIRST_START_TIME, System.currentTimeMillis() - 6 * 60_000).commit()
        assertTrue(AdBaseManager.isAdCanLoad(3, true))
    }

    @Test
    fun cachedConfigAppliesAtInitAndFailedRequestClearsConfigs() {
        idle()
        // A new start finds the configs the last request delivered before its own request answers.
        AdBaseManager.init()
        // The cached config gives a 3000 ms hot-load timeout, and init loads the splash banner
        // without waiting for a request.
        assertEquals(3000L, AdBaseManager.getHotLoadSplashLoadTimeOut())
        assertTrue(AdManager.bannerSplash.isLoaded())

        // Pointing the config source at a missing file makes the next request fail.
        System.setProperty("ad.configs", "/nonexistent/ad-configs.json")
        AdBaseManager.requestAdConfig()
        idle()
        // The failed request leaves no placement config, so even position 1, which could load
        // before, is refused.
        assertNull(AdBaseManager.getBPlacementConfig(1))
        assertFalse(AdBaseManager.isAdCanLoad(1))
    }

    @Test
    fun gameStartBeforeConfigPreloadsOnce() {
        // setUp reset the preload state and nothing has idled yet, so the game start comes before
        // any config.
        AdBaseManager.tryFirstLoadAdByGameStart()
        idle()
        idle(2_000)
        // Interstitial and banner are loaded within 2 s, while the reward video needs a further 10
        // s, so the preload is staged.
        assertTrue(InterstitialHelp.isLoaded() && AdManager.banner.isLoaded())
        assertFalse(RewardVideoHelper.isLoaded())
        idle(10_000)
        assertTrue(RewardVideoHelper.isLoaded())

        // The handshake is done: later calls load nothing.
        InterstitialHelp.onDestroy()
        // Both triggers are tried, since either one alone starts the preload when it comes first.
        AdBaseManager.tryFirstLoadAdByGameStart()
        AdBaseManager.tryFirstLoadAdByRequestConfig()
        idle(12_000)
        assertFalse(InterstitialHelp.isLoaded())
    }

    @Test
    fun configBeforeGameStartPreloadsOnlyRewardVideoForPaidUser() {
        // The user is marked as paid before any work runs, so the config arrives for a paid user.
        TestSupport.prefs(BBPayHelper.PREFS).edit().putBoolean(BBPayHelper.KEY_PAID, true).commit()
        idle()
        idle(12_000)
        // The config alone, without a game start, loads nothing even after 12 s.
        assertFalse(RewardVideoHelper.isLoaded())
        AdBaseManager.tryFirstLoadAdByGameStart()
        idle(12_000)
        // Once the game starts as well, a paid user gets only the reward video, with neither
        // banner nor interstitial.
        assertTrue(RewardVideoHelper.isLoaded())
        assertFalse(AdManager.banner.isLoaded())
        assertFalse(InterstitialHelp.provider.isLoaded())
    }
}
