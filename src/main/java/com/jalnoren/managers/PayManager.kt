/*
 * Holds the mutable list of pay methods in progress and maps a purchase type to its statistics
 * name.
 */
package com.jalnoren.managers

import com.jalnoren.managers.paymethod.PayMethod

/**
 * 支付管理：进行中的支付方式
 */
object PayManager {
    /** 进行中的支付方式，由支付流程加入 */
    val payMethods = mutableListOf<PayMethod>()

    fun removePayMethod(payMethod: PayMethod) {
        // Removes by equals, and PayMethod does not override it, so only that same instance is
        // removed.
        payMethods.remove(payMethod)
    }

    /** 解锁类型的统计名；未知类型按一天解锁 */
    fun payTypeOf(purchaseType: String): String = when (purchaseType) {
        "forever" -> "Forever"
        "timeLimit" -> "TimeLimit"
        "once" -> "OneTime"
        "none" -> "none"
        else -> "OneDay"
    }
}
