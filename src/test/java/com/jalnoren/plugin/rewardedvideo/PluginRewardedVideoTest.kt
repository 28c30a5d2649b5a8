/*
 * Checks the rewarded-video module that AppModule finds under AppModuleName.RewardedVideo. The ad
 * is not loaded after initRewardedVideoAd alone and is loaded once the engine's home page starts.
 * The module keeps the unit list it is given and reports play as possible with units set and an ad
 * loaded, but not when either is missing. Starting play tells the game through its callbacks.
 */
package com.jalnoren.plugin.rewardedvideo

import com.jalnoren.TestSupport
import com.jalnoren.TestSupport.idle
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.jalnoren.plugins.interfaces.IRewardedVideo
import com.sinyee.jalnoren.baseservice.engine.EngineManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PluginRewardedVideoTest {
    @Test
    fun engineModuleLoadsOnHomePageKeepsUnitsAndStartsPlay() {
        // Resets preloading so no ad is loaded before the module is used.
        TestSupport.resetPreload()
        idle()
        val module = AppModule.find<IRewardedVideo>(AppModuleName.RewardedVideo)
        assertFalse(RewardVideoHelper.isLoaded())
        module.initRewardedVideoAd(emptyList())
        // The ad is loaded after the home-page start, not by initRewardedVideoAd.
        EngineManager.initHomePage()
        assertTrue(RewardVideoHelper.isLoaded())
        // An empty unit list means no play even with an ad loaded.
        assertFalse(module.isPlayRewardedVideo)

        val units = listOf(AdConfigItemBean())
        module.initRewardedVideoAd(units)
        assertEquals(units, module.rewardedVideoAdList)
        assertTrue(module.isPlayRewardedVideo)
        RewardVideoHelper.provider.ad.destroy()
        assertFalse(module.isPlayRewardedVideo)

        EngineManager.gameCallbacks.clear()
        module.playRewardedVideo()
        // playRewardedVideo reports REWARD_START_PLAY_VIDEO to the game.
        assertEquals(listOf("REWARD_START_PLAY_VIDEO"), EngineManager.gameCallbacks)
    }
}
