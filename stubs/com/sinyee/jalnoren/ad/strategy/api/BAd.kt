// Stand-in for the ad-strategy SDK's ads. No ad network is reached: an ad loads when the configs
// the SDK last delivered give its position ad sources, and shows as a plain view over the
// activity's content, with a close button; closing it reports the close and uses the ad up.
package com.sinyee.jalnoren.ad.strategy.api

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.sinyee.jalnoren.ad.core.bean.AdPlacement

open class BAd(val position: Int) {
    protected var placement: AdPlacement? = null
    private var loadedIn: Any? = null
    private var view: View? = null

    /** Banners take the bottom of the screen; other ads cover it. */
    protected open val fullScreen = true

    fun load(): Boolean {
        val config = JalnoRenAdStrategy.configOf(position)
        placement = if (config == null || config.isEmptyAdSource) null else JalnoRenAdStrategy.placementOf(position)
        loadedIn = JalnoRenAdStrategy.context
        return isLoaded()
    }

    fun isLoaded() = placement != null && loadedIn === JalnoRenAdStrategy.context

    /**
     * Shows a loaded ad on the activity; [onClose] gets whether it rewards. An ad that is not
     * loaded reports a close without reward at once, and show returns false.
     */
    fun show(activity: Activity, onClose: (Boolean) -> Unit): Boolean {
        val placement = placement?.takeIf { isLoaded() } ?: run {
            onClose(false)
            return false
        }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val adView = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.DKGRAY)
            addView(TextView(activity).apply {
                text = "Ad $position"
                setTextColor(Color.WHITE)
            })
            addView(Button(activity).apply {
                text = "Close"
                setOnClickListener {
                    close(activity)
                    this@BAd.placement = null
                    JalnoRenAdStrategy.adConfig.record("ad_close", position.toString())
                    onClose(isRewarded(placement))
                }
            })
            setOnClickListener {
                placement.clickUrl?.let { JalnoRenAdStrategy.adConfig.clickCallBackFor(position)?.onClick(activity, it) }
            }
        }
        content.addView(adView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        ))
        view = adView
        JalnoRenAdStrategy.adConfig.record("ad_show", position.toString())
        onShown(activity)
        return true
    }

    protected open fun onShown(activity: Activity) {}

    protected open fun isRewarded(placement: AdPlacement) = false

    /** Takes the ad's view off the activity, if it is there, without reporting a close. */
    fun close(activity: Activity) {
        val adView = view ?: return
        if (adView.context === activity) {
            (adView.parent as? ViewGroup)?.removeView(adView)
            view = null
        }
    }

    fun destroy() {
        (view?.parent as? ViewGroup)?.removeView(view)
        view = null
        placement = null
    }
}

class BBanner(position: Int) : BAd(position) {
    override val fullScreen = false
}
