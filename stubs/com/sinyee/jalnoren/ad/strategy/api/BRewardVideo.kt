// Stand-in for the ad-strategy SDK's reward video: it rewards only when it was open for the
// placement's duration before it was closed.
package com.sinyee.jalnoren.ad.strategy.api

import android.app.Activity
import android.os.SystemClock
import com.sinyee.jalnoren.ad.core.bean.AdPlacement

class BRewardVideo(position: Int) : BAd(position) {
    private var shownAt = 0L

    override fun onShown(activity: Activity) {
        shownAt = SystemClock.uptimeMillis()
    }

    override fun isRewarded(placement: AdPlacement) =
        SystemClock.uptimeMillis() - shownAt >= placement.duration * 1000L
}
