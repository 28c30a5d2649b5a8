package com.jalnoren.plugin.adbase.welcomeinsert

import com.jalnoren.plugin.adbase.base.BaseHelper
import com.jalnoren.plugin.adbase.interstitial.InterstitialProvider
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.sinyee.jalnoren.ad.strategy.api.BInterstitial

/**
 * 开屏插屏广告
 */
object WelcomeInsertHelper :
    BaseHelper<BInterstitial, InterstitialProvider>(InterstitialProvider(AdBaseUtil.POSITION_WELCOME_INSERT))
