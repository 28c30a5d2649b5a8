/*
 * Tests PurchaseChooseActivity as opened by the PurchaseView module's PurchaseDialogShower for one
 * SkuDetailBean. It covers what the screen shows for each purchase type, the video unlock, paying,
 * and the two ways to cancel. Each case opens a fresh screen from the intent the shower started on
 * a resumed activity. It reads the outcome from the recorder's result strings, the toasts and the
 * last AnalysisManager event. setUp starts ads and sets Wi-Fi, since the video unlock is refused
 * without network or an ad.
 */
package com.jalnoren.plugin.purchaseview

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.TestSupport
import com.jalnoren.TestSupport.idle
import com.jalnoren.base.AppModule
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.PayManager
import com.jalnoren.managers.paymethod.PayMethod
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.jalnoren.plugin.purchaseview.activity.PurchaseChooseActivity
import com.jalnoren.plugins.interfaces.PurchaseDialogShower
import com.sinyee.jalnoren.base.proxy.AnalysisManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PurchaseChooseActivityTest {
    private val results = mutableListOf<String>()
    private val observer = TestSupport.recorder(results)
    /**
     * The sku every opened screen offers, which events carry as their second value.
     */
    private val payMethod = PayMethod("sku.1")

    @Before
    fun setUp() {
        TestSupport.startAds()
        TestSupport.network(ConnectivityManager.TYPE_WIFI)
        AnalysisManager.events.clear()
    }

    /**
     * Builds a detail for this sku with the given purchaseType and lets the shower start the
     * screen from a resumed activity. It then creates the screen from that intent and runs it
     * through its lifecycle.
     */
    private fun open(purchaseType: String): ActivityController<PurchaseChooseActivity> {
        val caller = TestSupport.resumedActivity()
        val detail = SkuDetailBean().apply {
            sku = payMethod.sku
            name = "Farm pack"
            price = "$1.99"
            this.purchaseType = purchaseType
        }
        AppModule.find<PurchaseDialogShower>("PurchaseView").show(payMethod, detail, observer)
        return Robolectric.buildActivity(PurchaseChooseActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        // Runs the work the click posted before any assertion.
        idle()
    }

    /**
     * Passes if the toast was shown at any point, not only if it was the latest.
     */
    private fun toast(id: Int) = assertTrue(ShadowToast.showedToast(TestSupport.app.getString(id)))

    @Test
    fun screenShowsSkuAndUnlockTypeAndTimeLimitUnlocksAtOnce() {
        val forever = open("forever").get()
        // A forever pack shows its name, price and forever text, a green reward layout and the
        // video icon. Opening it logs an event with the sku and no third value.
        assertEquals("Farm pack", forever.text(R.id.tvTitle))
        assertEquals("$1.99", forever.text(R.id.tvPrice))
        assertEquals(forever.getString(R.string.plugin_purchase_view_unlock_forever), forever.text(R.id.tvFreeTime))
        assertEquals(Color.parseColor("#6DD4AC"), (forever.findViewById<View>(R.id.layoutReward).background as ColorDrawable).color)
        assertEquals(R.drawable.plugin_purchase_view_video,
            shadowOf(forever.findViewById<ImageView>(R.id.ivVideoIcon).drawable).createdFromResId)
        assertEquals(listOf("O92509661_B5B2_7D61_4657_EF3138606547", "sku.1", null), AnalysisManager.events.last())
        // An empty purchaseType shows the one-day text.
        assertEquals(forever.getString(R.string.plugin_purchase_view_unlock_one_day), open("").get().text(R.id.tvFreeTime))

        val timeLimit = open("timeLimit").get()
        // timeLimit gets a different reward colour and a key icon in place of the video.
        assertEquals(Color.parseColor("#FF36D6BA"), (timeLimit.findViewById<View>(R.id.layoutReward).background as ColorDrawable).color)
        assertEquals(R.drawable.plugin_purchase_view_key_time_limit,
            shadowOf(timeLimit.findViewById<ImageView>(R.id.ivKeyVideo).drawable).createdFromResId)
        results.clear()
        // With timeLimit, the tap unlocks without a video: it delivers 5, finishes the screen and
        // toasts success.
        timeLimit.click(R.id.layoutReward)
        assertEquals(listOf("5"), results)
        assertTrue(timeLimit.isFinishing)
        toast(R.string.plugin_purchase_view_unlock_success)
    }

    @Test
    fun videoUnlockRewardsOnlyAWatchedVideo() {
        val screen = open("forever").get()
        screen.click(R.id.layoutReward)
        // A forever unlock logs the video event with Forever as its third value.
        assertEquals(listOf("UF2467081_9BAE_451B_6048_4E363D2237AB", "sku.1", "Forever"),
            TestSupport.events("UF2467081_9BAE_451B_6048_4E363D2237AB").single())
        TestSupport.closeAd(screen)
        // Closing the ad at once gives no reward: a fail toast is shown and the screen stays open.
        toast(R.string.plugin_purchase_view_unlock_fail)
        assertFalse(screen.isFinishing)

        // A repeated tap within the double-click window does nothing.
        screen.click(R.id.layoutReward)
        assertEquals(null, TestSupport.findButton(screen.window.decorView, "Close"))

        idle(1_000)
        // After the window, a video left to play for 15 s and then closed delivers 1 and finishes
        // the screen.
        screen.click(R.id.layoutReward)
        idle(15_000)
        TestSupport.closeAd(screen)
        assertEquals(listOf("1"), results)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun videoUnlockNeedsNetworkAndAnAd() {
        val screen = open("once").get()
        TestSupport.network(null)
        // Without network, the tap only asks the user to set up the network.
        screen.click(R.id.layoutReward)
        toast(R.string.setting_net)

        idle(1_000)
        TestSupport.network(ConnectivityManager.TYPE_WIFI)
        RewardVideoHelper.provider.ad.destroy()
        // With network but no ad, the load-fail toast shows and the video event is logged with
        // none as its third value. Neither refusal delivers a result.
        screen.click(R.id.layoutReward)
        toast(R.string.bb_common_ad_load_fail)
        assertEquals(listOf("UF2467081_9BAE_451B_6048_4E363D2237AB", "sku.1", "none"), AnalysisManager.events.last())
        assertTrue(results.isEmpty())
    }

    @Test
    fun payReleasesThePayMethodAndNotNowOrCloseCancel() {
        // The pay method is registered so the test can see the pay path release it and take it out
        // of PayManager.payMethods.
        PayManager.payMethods.add(payMethod)
        val pay = open("forever")
        // Paying finishes the screen; after destroy, the pay method is released and gone from the
        // list, and no result is delivered.
        pay.get().click(R.id.layoutPurchase)
        assertTrue(pay.get().isFinishing)
        pay.destroy()
        assertTrue(payMethod.isReleased)
        assertFalse(payMethod in PayManager.payMethods)
        assertEquals(listOf("TB1AA88ED_BFD6_DED5_8B0C_969A0A30BDF5", "sku.1", null), AnalysisManager.events.last())
        assertTrue(results.isEmpty())

        // Not now, then a tap outside the frame (the root).
        for (button in listOf<(Activity) -> View>({ it.findViewById(R.id.ivClose) },
            { it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) })) {
            // Each way finishes the screen, logs the same event and delivers one cancel error.
            val screen = open("forever")
            button(screen.get()).performClick()
            assertTrue(screen.get().isFinishing)
            screen.destroy()
            assertEquals(listOf("D545951A1_866E_EFF8_CFC4_C07F7428F005", "sku.1", null), AnalysisManager.events.last())
        }
        assertEquals(listOf("error:cancel", "error:cancel"), results)
    }
}
