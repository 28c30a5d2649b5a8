/*
 * Passes an event string to the engine; @JvmStatic lets Java call it as a static method.
 */
package com.jalnoren.utils

import com.sinyee.jalnoren.baseservice.engine.EngineManager

/**
 * 给引擎的回调
 */
object GameCallbackManager {
    @JvmStatic
    fun gameCallback(event: String) {
        EngineManager.gameCallback(event)
    }
}
