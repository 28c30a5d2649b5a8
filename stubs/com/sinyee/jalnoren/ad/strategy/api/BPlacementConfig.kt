// Stand-in for the ad-strategy SDK's placement config: the rules the app reads for one position.
package com.sinyee.jalnoren.ad.strategy.api

class BPlacementConfig {
    var adSources: List<String>? = null
    var showAdAfteractivatedMinite = 0
    var splashArouseTime = 0
    var splashArouseLoadTimeout = 0

    val isEmptyAdSource get() = adSources.isNullOrEmpty()
}
