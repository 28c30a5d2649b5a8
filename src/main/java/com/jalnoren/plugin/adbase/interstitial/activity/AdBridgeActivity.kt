/*
 * A bridge activity started by toActivity. It can show a spinner, then after a delay asks
 * InterstitialHelp to show the ad over itself, and it finishes when the ad closes. It also
 * finishes as soon as it restarts, and it releases the ad on destroy.
 */
package com.jalnoren.plugin.adbase.interstitial.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp

/**
 * 插屏桥接页面：可先展示 loading，再展示插屏广告，广告关闭时结束
 */
class AdBridgeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isShowLoading = intent.getBooleanExtra(EXTRA_SHOW_LOADING, false)
        if (isShowLoading) {
            setContentView(ProgressBar(this))
        }
        // Posting runs the show after onCreate returns, even with zero delay; with loading on, the
        // spinner stays up for 1000 ms first.
        window.decorView.postDelayed({
            InterstitialHelp.showByBridge(this) { finish() }
        }, if (isShowLoading) LOADING_MILLIS else 0)
    }

    /** 原生插屏页面关闭后回到这里 */
    override fun onRestart() {
        super.onRestart()
        finish()
    }

    override fun onDestroy() {
        InterstitialHelp.close(this)
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_SHOW_LOADING = "isShowLoading"
        private const val LOADING_MILLIS = 1000L

        fun toActivity(activity: Activity?, isShowLoading: Boolean) {
            // A null activity starts nothing.
            activity ?: return
            activity.startActivity(
                Intent(activity, AdBridgeActivity::class.java).putExtra(EXTRA_SHOW_LOADING, isShowLoading)
            )
        }
    }
}
