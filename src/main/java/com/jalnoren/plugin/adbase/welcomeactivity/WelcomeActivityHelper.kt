package com.jalnoren.plugin.adbase.welcomeactivity

import com.jalnoren.plugin.adbase.base.BaseHelper
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.sinyee.jalnoren.ad.strategy.api.BAd

/**
 * 开屏页广告
 */
object WelcomeActivityHelper :
    BaseHelper<BAd, BaseProvider<BAd>>(BaseProvider(BAd(AdBaseUtil.POSITION_WELCOME_ACTIVITY)))
