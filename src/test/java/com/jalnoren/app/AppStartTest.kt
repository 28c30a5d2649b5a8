/*
 * Checks that starting the app registers both plug-ins under their module names and loads ad
 * configuration for positions 1 to 6. It idles the main looper first so that work posted during
 * start runs before the assertions.
 */
package com.jalnoren.app

import android.os.Looper
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.purchaseview.PluginPurchaseView
import com.jalnoren.plugin.rewardedvideo.PluginRewardedVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startRegistersModulesAndLoadsSampleAdConfigs() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        shadowOf(Looper.getMainLooper()).idle()
        val purchaseView = AppModule.find<Any>("PurchaseView")
        val rewardedVideo = AppModule.find<Any>(AppModuleName.RewardedVideo)
        assertTrue(purchaseView is PluginPurchaseView)
        assertTrue(rewardedVideo is PluginRewardedVideo)
        // Expects the configs loaded at start to give a hot-start splash load timeout of 3000 ms.
        assertEquals(3000L, AdBaseManager.getHotLoadSplashLoadTimeOut())
        // Keeps the positions that have a placement config; all six of AdBaseUtil's positions must
        // have one.
        val positions = (1..6).filter { AdBaseManager.getBPlacementConfig(it) != null }
        assertEquals((1..6).toList(), positions)
        println("App started: modules ${purchaseView?.javaClass?.simpleName} and ${rewardedVideo?.javaClass?.simpleName}" +
                " registered; ad configs loaded for positions $positions")
    }
}
