// Stand-in for the ad-strategy SDK's switches for single ad networks; the stand-in keeps them only.
package com.sinyee.jalnoren.ad.core

object ExtraConfig {
    object Csj {
        var enableMultiProcess = false
    }

    object Interstitial {
        var disableInterstitialMargin = false
    }
}
