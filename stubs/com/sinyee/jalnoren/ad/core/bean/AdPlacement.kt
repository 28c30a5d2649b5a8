// Stand-in for the ad-strategy SDK's placement: how the ads of one position behave, read from
// the same config entry as BPlacementConfig.
package com.sinyee.jalnoren.ad.core.bean

class AdPlacement {
    /** Interstitial shows allowed per day; 0 means no limit. */
    var showLimit = 0

    /** The interstitial is a native ad, shown inside a page of the app. */
    var nativeAd = false

    /** Seconds a reward video must run before it rewards. */
    var duration = 0

    /** Where a click on the ad leads; null when it leads nowhere. */
    var clickUrl: String? = null
}
