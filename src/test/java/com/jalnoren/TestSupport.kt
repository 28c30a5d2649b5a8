package com.jalnoren

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.AdBaseManager
import com.sinyee.jalnoren.ad.strategy.api.JalnoRenAdStrategy
import com.sinyee.jalnoren.base.proxy.AnalysisManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import rx.Observer
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/** Shared steps of the tests: the clock, the network, ad configs and finding views. */
object TestSupport {
    val app: App get() = App.get()

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** A fresh game session: the preload handshake has not run yet (AdBaseManager is a singleton). */
    fun resetPreload() {
        AdBaseManager::class.java.getDeclaredField("preloadAdState").apply { isAccessible = true }
            .set(null, AtomicInteger(0))
    }

    /** Lets the start's config request answer, then the game start: every ad is loaded after 12 s. */
    fun startAds() {
        resetPreload()
        idle()
        AdBaseManager.tryFirstLoadAdByGameStart()
        idle(12_000)
    }

    /** Points the ad-strategy stand-in at [json] and requests the configs again. */
    fun useAdConfigs(json: String) {
        val file = File.createTempFile("ad-configs", ".json").apply { writeText(json); deleteOnExit() }
        System.setProperty(JalnoRenAdStrategy.CONFIGS_PROPERTY, file.path)
        AdBaseManager.requestAdConfig()
        idle()
    }

    fun restoreAdConfigs() {
        System.setProperty(JalnoRenAdStrategy.CONFIGS_PROPERTY, File("stubs/ad-configs.json").absolutePath)
    }

    /** No network (type null), wifi or mobile data. */
    fun network(type: Int?) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(type?.let {
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
        })
    }

    fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun resumedActivity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The views below [root], itself included, that [match], in layout order. */
    fun findViews(root: View, match: (View) -> Boolean): List<View> =
        (if (match(root)) listOf(root) else emptyList()) +
                ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { findViews(group.getChildAt(it), match) } }
                    ?: emptyList())

    fun findButtons(root: View, text: String) = findViews(root) { it is Button && it.text.toString() == text }

    fun findButton(root: View, text: String) = findButtons(root, text).firstOrNull()

    /** Clicks the close button of the ad shown on the activity. */
    fun closeAd(activity: Activity) = findButton(activity.window.decorView, "Close")!!.performClick()

    /** An observer that adds each purchase type, and each error as "error:" and its innermost message, to [results]. */
    fun recorder(results: MutableList<String>) = object : Observer<String> {
        override fun onCompleted() {}

        override fun onError(e: Throwable) {
            results.add("error:${generateSequence(e) { it.cause }.last().message}")
        }

        override fun onNext(type: String) {
            results.add(type)
        }
    }

    fun events(eventId: String) = AnalysisManager.events.filter { it[0] == eventId }
}
