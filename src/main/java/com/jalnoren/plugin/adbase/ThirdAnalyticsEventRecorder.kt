/*
 * Receives the ad library's third-party events and writes each id and label only to the debug log.
 */
package com.jalnoren.plugin.adbase

import com.jalnoren.utils.BBLogUtil
import com.sinyee.jalnoren.ad.core.IAdEventRecorder

/**
 * 广告 SDK 的第三方统计。本应用未接入第三方统计平台，只记录日志
 */
class ThirdAnalyticsEventRecorder : IAdEventRecorder {
    override fun recordEvent(eventId: String, label: String) {
        BBLogUtil.ad("third stat $eventId $label")
    }
}
