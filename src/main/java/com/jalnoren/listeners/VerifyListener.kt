package com.jalnoren.listeners

/**
 * 验证结果
 */
interface VerifyListener {
    fun verifySuccessful()

    /** @param isLock 是否因多次失败而锁定 */
    fun verifyFailure(isLock: Boolean)
}
