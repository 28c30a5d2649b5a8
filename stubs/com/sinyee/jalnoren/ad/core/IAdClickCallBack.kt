// Stand-in for the ad-strategy SDK's click callback: the app opens what an ad's click points at.
package com.sinyee.jalnoren.ad.core

import android.app.Activity

interface IAdClickCallBack {
    fun onClick(activity: Activity, url: String)
}
