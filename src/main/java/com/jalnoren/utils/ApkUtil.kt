package com.jalnoren.utils

import com.sinyee.jalnoren.baseservice.BBAppHelper

/**
 * 包类型判断，以渠道区分
 */
object ApkUtil {
    /** Google Play builds: channels named google... */
    fun isInternationalApp() = BBAppHelper.getChannel().startsWith("google")

    /** The international app built for a domestic store: channels named intl_... */
    fun isDomesticChannelInternationalApp() = BBAppHelper.getChannel().startsWith("intl_")

    /** Builds for smart speakers: channels named speakers... */
    fun isSpeakersApp() = BBAppHelper.getChannel().startsWith("speakers")
}
