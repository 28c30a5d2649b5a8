/*
 * Opens the debug TestDialog on a resumed activity, clicks its buttons by label and checks what
 * each click did. The checks cover an ad view with a Close button added to and removed from the
 * content view, interstitial load checks and shows through AdBridgeActivity with and without a
 * loading screen, and reward video checks, shows and reloads. Ads are started and the network is
 * set to Wi-Fi first, because the reward video show is refused without network and asks for a
 * check on mobile data.
 */
package com.jalnoren.plugin.adbase

import com.jalnoren.TestSupport
import com.jalnoren.TestSupport.findButton
import com.jalnoren.TestSupport.idle
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp
import com.jalnoren.plugin.adbase.interstitial.activity.AdBridgeActivity
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.sinyee.jalnoren.debug.TestDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DebugItemsTest {
    @Test
    fun eachLabelOfTheTestDialogDoesWhatItSays() {
        TestSupport.startAds()
        TestSupport.network(android.net.ConnectivityManager.TYPE_WIFI)
        val activity = TestSupport.resumedActivity()
        val dialog = TestDialog.show(activity).window!!.decorView
        // A label may stand in several sets: take its nth button, in the order the sets were added.
        fun click(nth: Int, label: String) {
            TestSupport.findButtons(dialog, label)[nth].performClick()
            // Runs the work the click posted, so each assertion sees its effect.
            idle()
        }
        val adContent = activity.findViewById<android.view.ViewGroup>(android.R.id.content)

        // This button adds an ad view whose Close button lands in the activity's content view, and
        // the next one removes it.
        click(0, "展示广告")
        assertNotNull(findButton(adContent, "Close"))
        click(0, "移除广告")
        assertNull(findButton(adContent, "Close"))

        click(0, "是否加载")
        assertEquals("插屏广告已加载", ShadowToast.getTextOfLatestToast())
        click(0, "展示")
        // The extra defaults to true here, so the check passes only if the bridge was started with
        // isShowLoading set to false.
        assertFalse(shadowOf(activity).nextStartedActivity.getBooleanExtra("isShowLoading", true))
        // The interstitial is destroyed so the load button has a new ad to load.
        InterstitialHelp.onDestroy()
        click(0, "加载")
        assertTrue(InterstitialHelp.isLoaded())
        // This variant starts AdBridgeActivity with isShowLoading true.
        click(0, "展示(L)")
        val bridge = shadowOf(activity).nextStartedActivity
        assertEquals(AdBridgeActivity::class.java.name, bridge.component!!.className)
        assertTrue(bridge.getBooleanExtra("isShowLoading", false))

        // Index 1 picks the same label in the reward video set, which was added after the
        // interstitial set.
        click(1, "是否加载")
        assertEquals("激励视频广告已加载", ShadowToast.getTextOfLatestToast())
        click(1, "展示广告")
        // The shown video is closed and its ad destroyed, so the load button below must load a
        // fresh one.
        TestSupport.closeAd(activity)
        RewardVideoHelper.provider.ad.destroy()
        click(0, "加载广告")
        assertTrue(RewardVideoHelper.isLoaded())
    }
}
