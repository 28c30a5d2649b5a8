package com.jalnoren.plugin.adbase.core

import com.sinyee.jalnoren.baseservice.BBAppHelper

/**
 * 应用激活时间
 */
object AppActivateManager {
    /** 首次启动时间，只保存一次 */
    fun getAppFirstActivateTime(): Long = BBAppHelper.getAppStartInfo().getFirstStartTime()
}
