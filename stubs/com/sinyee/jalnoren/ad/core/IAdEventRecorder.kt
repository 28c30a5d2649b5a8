// Stand-in for the ad-strategy SDK's stat callback: the app records the SDK's events.
package com.sinyee.jalnoren.ad.core

interface IAdEventRecorder {
    fun recordEvent(eventId: String, label: String)
}
