// Stand-in for the ad-strategy SDK's interstitial: counts its shows per day against the
// placement's limit, in the app's preferences.
package com.sinyee.jalnoren.ad.strategy.api

import android.app.Activity
import java.time.LocalDate

class BInterstitial(position: Int) : BAd(position) {
    private fun shownKey() = "shown_${position}_${LocalDate.now()}"

    fun isCanShow(): Boolean {
        val limit = JalnoRenAdStrategy.placementOf(position)?.showLimit ?: 0
        return limit <= 0 || JalnoRenAdStrategy.prefs().getInt(shownKey(), 0) < limit
    }

    fun isNative() = placement?.nativeAd == true

    override fun onShown(activity: Activity) {
        JalnoRenAdStrategy.prefs().edit().putInt(shownKey(), JalnoRenAdStrategy.prefs().getInt(shownKey(), 0) + 1).apply()
    }
}
