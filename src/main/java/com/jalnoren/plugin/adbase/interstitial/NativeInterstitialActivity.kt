/*
 * Hosts a native interstitial: onCreate shows it through InterstitialHelp with finish as the close
 * callback, and onDestroy releases it for this activity before teardown.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.app.Activity
import android.os.Bundle

/**
 * 原生插屏页面：展示广告，广告关闭时结束
 */
class NativeInterstitialActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InterstitialHelp.show(this) { finish() }
    }

    override fun onDestroy() {
        InterstitialHelp.close(this)
        super.onDestroy()
    }
}
