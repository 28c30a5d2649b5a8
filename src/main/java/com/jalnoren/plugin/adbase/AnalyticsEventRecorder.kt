/*
 * Lets the ad library record its events in the app's own analytics, passing each event id and
 * label on unchanged.
 */
package com.jalnoren.plugin.adbase

import com.sinyee.jalnoren.ad.core.IAdEventRecorder
import com.sinyee.jalnoren.base.proxy.AnalysisManager

/**
 * 广告 SDK 自有统计，记入应用统计
 */
class AnalyticsEventRecorder : IAdEventRecorder {
    override fun recordEvent(eventId: String, label: String) {
        AnalysisManager.recordEvent(eventId, label)
    }
}
