/*
 * Opens the clicked ad URL with a plain view intent, so any installed app that handles the link
 * may open it.
 */
package com.jalnoren.plugin.adbase

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.sinyee.jalnoren.ad.core.IAdClickCallBack

/**
 * API 广告点击：打开广告落地页
 */
class ApiClickCallBack : IAdClickCallBack {
    override fun onClick(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
