/*
 * Called after the ad config request; here it only writes a debug log line.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.utils.BBLogUtil

/**
 * Google 广告模块的入口。该模块不在本项目中，请求广告配置后只记录日志
 */
object GoogleAdPao {
    fun afterRequestAdInfo() {
        BBLogUtil.ad("afterRequestAdInfo: no Google ad module in this app")
    }
}
