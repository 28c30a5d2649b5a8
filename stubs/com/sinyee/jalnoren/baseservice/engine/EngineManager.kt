// Stand-in for the game engine: no engine runs here. It holds the modules' listeners, sends them
// the engine's events, and takes the game callbacks the app sends, logging and keeping them.
package com.sinyee.jalnoren.baseservice.engine

import android.util.Log

object EngineManager {
    private val listeners = mutableListOf<EngineListener>()

    /** The game callbacks received, in order. */
    val gameCallbacks = mutableListOf<String>()

    @JvmStatic
    fun addListener(listener: EngineListener) {
        listeners.add(listener)
    }

    fun initHomePage() = listeners.forEach { it.initHomePage() }

    fun gameCallback(event: String) {
        Log.i("EngineManager", "game callback $event")
        gameCallbacks.add(event)
    }
}
