/*
 * Works like ApiClickCallBack, but setPackage limits the intent to this app, so only its own
 * activities can handle the link.
 */
package com.jalnoren.plugin.adbase

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.sinyee.jalnoren.ad.core.IAdClickCallBack

/**
 * 全媒体广告点击：打开其链接，本应用内的页面也以链接打开
 */
class WeMediaCallBack : IAdClickCallBack {
    override fun onClick(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(activity.packageName))
    }
}
