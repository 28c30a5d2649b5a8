/*
 * Tests InterstitialHelp.show end to end. A successful show records an entry-scene event and
 * starts AdBridgeActivity, which the tests build from the started intent and finish by closing the
 * shown ad. Refusals are checked through the fail reason at index 2 of the last AnalysisManager
 * event. Each test starts ads on a resumed activity with an empty event list. tearDown sets the
 * global loading-days setting back to -1 and restores the ad configs, because both outlive a
 * single test.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.app.Activity
import android.content.Intent
import com.jalnoren.TestSupport
import com.jalnoren.TestSupport.events
import com.jalnoren.TestSupport.idle
import com.jalnoren.bean.CommonConfig
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.plugin.adbase.interstitial.activity.AdBridgeActivity
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.plugins.pao.RemoveAdsPao
import com.sinyee.jalnoren.ad.strategy.api.StatConst.ShowFailReason
import com.sinyee.jalnoren.base.proxy.AnalysisManager
import com.sinyee.jalnoren.baseservice.BBAppHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterstitialHelpTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        TestSupport.startAds()
        activity = TestSupport.resumedActivity()
        AnalysisManager.events.clear()
    }

    @After
    fun tearDown() {
        CommonConfig.get().interstitialLoadingDisplayDays = -1
        TestSupport.restoreAdConfigs()
    }

    /**
     * Takes the intent that show last started from the activity and checks that it targets
     * AdBridgeActivity. It then runs the bridge through create, start and resume with that intent.
     */
    private fun openBridge(): Activity {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AdBridgeActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AdBridgeActivity::class.java, intent).setup().get()
    }

    @Test
    fun showOpensBridgeThatShowsTheAdAndClosesWithIt() {
        assertTrue(InterstitialHelp.show(false))
        // A successful show logs position 3 with show as its last entry-scene event.
        assertEquals(listOf(TrackUtil.EVENT_ENTRY_AD_SCENE, "3", "show"), AnalysisManager.events.last())
        val bridge = openBridge()
        // Lets the bridge show the ad before the test closes it.
        idle()
        TestSupport.closeAd(bridge)
        assertTrue(bridge.isFinishing)
        // The ad is used up: the next show is refused as not loaded.
        assertFalse(InterstitialHelp.show(false))
        assertEquals(ShowFailReason.NOT_FILLED, AnalysisManager.events.last()[2])
    }

    @Test
    fun nativePlacementShowsInItsOwnPage() {
        // nativeAd true on position 3 sends the show to a separate native page; the idle gives the
        // ad under this config time to load.
        TestSupport.useAdConfigs("""{"3": {"adSources": ["a"], "nativeAd": true}}""")
        idle(2_000)
        InterstitialHelp.show(false)
        val bridge = openBridge()
        idle()
        // The bridge does not show the ad itself but starts NativeInterstitialActivity.
        val page = shadowOf(bridge).nextStartedActivity
        assertEquals(NativeInterstitialActivity::class.java.name, page.component!!.className)
        val pageActivity = Robolectric.buildActivity(NativeInterstitialActivity::class.java, page).setup().get()
        TestSupport.closeAd(pageActivity)
        assertTrue(pageActivity.isFinishing)
    }

    @Test
    fun showIsRefusedForPaidRemovedAdsAndPlacementLimit() {
        TestSupport.prefs(BBPayHelper.PREFS).edit().putBoolean(BBPayHelper.KEY_PAID, true).commit()
        assertFalse(InterstitialHelp.show(false))
        // A paid user is refused with IS_VIP.
        assertEquals(ShowFailReason.IS_VIP, AnalysisManager.events.last()[2])
        TestSupport.prefs(BBPayHelper.PREFS).edit().clear().commit()

        AnalysisManager.events.clear()
        TestSupport.prefs(RemoveAdsPao.PREFS).edit().putBoolean(RemoveAdsPao.KEY_CAN_REMOVE, true).commit()
        // When ads can be removed, show is refused without recording any entry-scene event.
        assertFalse(InterstitialHelp.show(false))
        assertTrue(events(TrackUtil.EVENT_ENTRY_AD_SCENE).isEmpty())
        TestSupport.prefs(RemoveAdsPao.PREFS).edit().clear().commit()

        TestSupport.useAdConfigs("""{"3": {"adSources": ["a"], "showLimit": 1}}""")
        idle(2_000)
        assertTrue(InterstitialHelp.show(false))
        TestSupport.closeAd(openBridge())
        // With showLimit 1, a freshly loaded ad is ready, yet the second show is refused as
        // LIMITED.
        InterstitialHelp.load()
        assertTrue(InterstitialHelp.provider.isLoaded())
        assertFalse(InterstitialHelp.show(false))
        assertEquals(ShowFailReason.LIMITED, AnalysisManager.events.last()[2])
    }

    @Test
    fun loadingFollowsTheLoadingDaysRule() {
        // Sets the loading-days rule and a first start some days ago, shows with loading asked
        // for, and reads whether the bridge got isShowLoading.
        fun showLoading(days: Int, firstStartDaysAgo: Int): Boolean {
            CommonConfig.get().interstitialLoadingDisplayDays = days
            TestSupport.prefs("app_start").edit().putLong(
                BBAppHelper.FIRST_START_TIME, System.currentTimeMillis() - firstStartDaysAgo * 86_400_000L
            ).commit()
            InterstitialHelp.show(true)
            return shadowOf(activity).nextStartedActivity.getBooleanExtra("isShowLoading", false)
        }
        // With -1, loading showed even 10 days after the first start, and 0 gives no loading. With
        // 3, loading shows 2 days after the first start but not 3 days after.
        assertTrue(showLoading(-1, 10))
        assertFalse(showLoading(0, 0))
        assertFalse(showLoading(3, 3))
        assertTrue(showLoading(3, 2))
    }
}
