/*
 * A single-method interface, so Kotlin callers can pass a lambda for onClose.
 */
package com.jalnoren.plugin.adbase.interstitial

/**
 * 插屏广告页面回调
 */
fun interface InterstitialPageListener {
    fun onClose()
}
