/*
 * A singleton that lists the placements served by this ad kind (none here) and gives default data
 * paths under the app's files directory.
 */
package com.jalnoren.plugin.adbase

import com.sinyee.jalnoren.base.BBHelper
import java.io.File

/**
 * 全媒体配置：由全媒体广告提供的广告位及其默认数据位置
 */
class WeMediaHelper private constructor() {
    /** 使用全媒体广告的广告位，本应用暂无 */
    val placeConfigList = emptyList<Int>()

    /**
     * Both paths are rebuilt from BBHelper's context on each read, e.g. files/wemedia/default.json
     * and files/wemedia/res.
     */
    val defaultDataJsonFilePath: String get() = File(BBHelper.getAppContext().filesDir, "wemedia/default.json").path

    val defaultDataResourcePath: String get() = File(BBHelper.getAppContext().filesDir, "wemedia/res").path

    companion object {
        private val instance = WeMediaHelper()

        fun getInstance() = instance
    }
}
