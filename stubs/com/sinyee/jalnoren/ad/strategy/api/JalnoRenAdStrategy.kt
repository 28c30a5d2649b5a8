// Stand-in for the ad-strategy SDK's entry point. No ad server is reached: getAds answers, on
// the main thread, with the placement configs of the local JSON file that the system property
// ad.configs names (an object from position to config entry), and fails when there is none.
// The configs it last delivered are kept in its preferences for getLastAds.
package com.sinyee.jalnoren.ad.strategy.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sinyee.jalnoren.ad.core.AdConfig
import com.sinyee.jalnoren.ad.core.AdError
import com.sinyee.jalnoren.ad.core.bean.AdPlacement
import java.io.File

object JalnoRenAdStrategy {
    const val CONFIGS_PROPERTY = "ad.configs"
    private const val LAST_ADS = "last_ads"

    /** The app context of the current init; ads loaded under an earlier one are gone. */
    internal var context: Context? = null
    internal var adConfig = AdConfig()
    private var configs: Map<Int, BPlacementConfig> = emptyMap()
    private var placements: Map<Int, AdPlacement> = emptyMap()

    fun init(context: Context, adConfig: AdConfig) {
        this.context = context
        this.adConfig = adConfig
        configs = emptyMap()
        placements = emptyMap()
    }

    fun getAds(context: Context, listener: BAdConfigsListener) {
        Handler(Looper.getMainLooper()).post {
            val path = System.getProperty(CONFIGS_PROPERTY)
            val (json, parsed) = try {
                File(path ?: throw AdError("no $CONFIGS_PROPERTY set")).readText().let { it to parse(it) }
            } catch (e: Exception) {
                listener.onFail(AdError("ad configs not read from $path", e))
                return@post
            }
            prefs(context).edit().putString(LAST_ADS, json).apply()
            deliver(parsed, listener)
        }
    }

    fun getLastAds(context: Context, listener: BAdConfigsListener) {
        val json = prefs(context).getString(LAST_ADS, null)
        if (json == null) listener.onFail(AdError("no ad configs delivered yet")) else deliver(parse(json), listener)
    }

    internal fun configOf(position: Int) = configs[position]

    internal fun placementOf(position: Int) = placements[position]

    internal fun prefs(context: Context = this.context!!) = context.getSharedPreferences("ad_strategy", Context.MODE_PRIVATE)

    private fun parse(json: String): Pair<Map<Int, BPlacementConfig>, Map<Int, AdPlacement>> = Pair(
        Gson().fromJson(json, object : TypeToken<Map<Int, BPlacementConfig>>() {}.type),
        Gson().fromJson(json, object : TypeToken<Map<Int, AdPlacement>>() {}.type)
    )

    private fun deliver(parsed: Pair<Map<Int, BPlacementConfig>, Map<Int, AdPlacement>>, listener: BAdConfigsListener) {
        configs = parsed.first
        placements = parsed.second
        listener.success(configs, placements)
    }
}
