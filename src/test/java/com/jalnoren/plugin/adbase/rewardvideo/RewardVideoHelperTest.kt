/*
 * Tests RewardVideoHelper.show by watching each outcome on the RxBus reward and reward-result
 * topics, in the engine's game callbacks, in toasts and in the last AnalysisManager event. setUp
 * subscribes both topics into lists and clears the callbacks and events, so a test sees only its
 * own outcomes, and tearDown unsubscribes. The cases are a watched video, a video closed early,
 * refusals for a missing ad or no network, ignored repeats within 800 ms, and the sum check asked
 * on mobile data.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import android.app.Activity
import android.content.DialogInterface
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.widget.EditText
import com.jalnoren.TestSupport
import com.jalnoren.TestSupport.idle
import com.jalnoren.bean.RewardRxBean
import com.jalnoren.plugin.adbase.R
import com.sinyee.jalnoren.ad.strategy.api.StatConst.ShowFailReason
import com.sinyee.jalnoren.base.proxy.AnalysisManager
import com.sinyee.jalnoren.baseservice.engine.EngineManager
import com.sinyee.jalnoren.utils.RxBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import rx.Subscription

@RunWith(RobolectricTestRunner::class)
class RewardVideoHelperTest {
    private lateinit var activity: Activity
    /**
     * Reward flags from RewardRxBean posts, in order of arrival.
     */
    private val rewards = mutableListOf<Boolean>()
    /**
     * Booleans posted on the reward-result topic, in order of arrival.
     */
    private val results = mutableListOf<Boolean>()
    private lateinit var subscriptions: List<Subscription>

    @Before
    fun setUp() {
        TestSupport.startAds()
        TestSupport.network(ConnectivityManager.TYPE_WIFI)
        activity = TestSupport.resumedActivity()
        subscriptions = listOf(
            RxBus.get().autoUnRegister(RewardRxBean.TAG, RewardRxBean::class.java).subscribe { rewards.add(it.isReward) },
            RxBus.get().autoUnRegister("TAG_KEY_REWARD_RESULT", java.lang.Boolean::class.java)
                .subscribe { results.add(it.booleanValue()) }
        )
        EngineManager.gameCallbacks.clear()
        AnalysisManager.events.clear()
    }

    @After
    fun tearDown() = subscriptions.forEach { it.unsubscribe() }

    /**
     * Checks that the latest toast is the string with this resource id.
     */
    private fun toast(id: Int) = assertEquals(activity.getString(id), ShadowToast.getTextOfLatestToast())

    @Test
    fun watchedVideoRewardsBusAndEngineAndLoadsTheNext() {
        RewardVideoHelper.show(true, true)
        // 15 s lets the video play long enough that closing it counts as watched, unlike the 5 s
        // in the early-close case.
        idle(15_000)
        TestSupport.closeAd(activity)
        assertEquals(listOf(true), rewards)
        assertEquals(listOf(true), results)
        // The engine hears the award before the close.
        assertEquals(listOf("REWARD_VIDEO_AWARD", "REWARD_VIDEO_CLOSE"), EngineManager.gameCallbacks)
        // After the reward, the next ad is already loaded.
        assertTrue(RewardVideoHelper.isLoaded())
    }

    @Test
    fun videoClosedEarlyGivesNoRewardAndPlaysFailureSoundAndToast() {
        // Gives every media file empty info, so the shadow player can prepare and play the failure
        // sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        RewardVideoHelper.show(false, false)
        idle(5_000)
        TestSupport.closeAd(activity)
        idle()
        assertEquals(listOf(false), rewards)
        assertEquals(listOf("REWARD_VIDEO_NO_AWARD", "REWARD_VIDEO_CLOSE"), EngineManager.gameCallbacks)
        toast(R.string.reward_failure)
        // The player is read from PlaySoundManager's private mediaPlayer field by reflection.
        val player = PlaySoundManager::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }
            .get(PlaySoundManager) as MediaPlayer
        assertTrue(player.isPlaying)
    }

    @Test
    fun refusalsCloseWithoutRewardAndRepeatsWithin800msAreIgnored() {
        RewardVideoHelper.provider.ad.destroy()
        // With the ad destroyed, show only asks the user to wait and reports no reward.
        RewardVideoHelper.show(true, true)
        toast(R.string.loading_please_wait)
        // Reloads, so the later refusal comes from the missing network and not from a missing ad.
        RewardVideoHelper.load()

        // Within 800 ms of the last call nothing happens.
        ShadowToast.reset()
        RewardVideoHelper.show(true, true)
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        // One second after the last call, the 800 ms window is over.
        idle(1_000)
        TestSupport.network(null)
        RewardVideoHelper.show(true, true)
        toast(R.string.no_network)
        assertEquals(ShowFailReason.NO_NET, AnalysisManager.events.last()[2])
        // Each refusal posted false on both topics, and the ignored call posted nothing.
        assertEquals(listOf(false, false), rewards)
        assertEquals(listOf(false, false), results)
    }

    @Test
    fun mobileDataAsksToVerifyFirst() {
        TestSupport.network(ConnectivityManager.TYPE_MOBILE)
        // Reads the two factors from the dialog message, types their product or a wrong 0, and
        // confirms.
        fun answer(correct: Boolean) {
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            val (a, b) = Regex("(\\d+) × (\\d+)").find(shadowOf(dialog).message)!!.destructured
            val input = TestSupport.findViews(dialog.window!!.decorView) { it is EditText }.single() as EditText
            input.setText(if (correct) "${a.toInt() * b.toInt()}" else "0")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        RewardVideoHelper.show(true, true)
        toast(R.string.no_wifi)
        answer(false)
        // A wrong answer is refused as LIMITED with no reward.
        assertEquals(ShowFailReason.LIMITED, AnalysisManager.events.last()[2])
        assertEquals(listOf(false), rewards)

        // After the 800 ms window, a right answer goes on to show the ad, whose Close button
        // appears in the activity.
        idle(1_000)
        RewardVideoHelper.show(true, true)
        answer(true)
        assertNotNull(TestSupport.findButton(activity.window.decorView, "Close"))
    }

}
