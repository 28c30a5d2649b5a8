/*
 * Keeps the current pay method and its result observer in one process-wide object.
 */
package com.jalnoren.plugin.purchaseview.common

import com.jalnoren.managers.PayManager
import com.jalnoren.managers.paymethod.PayMethod
import rx.Observer

/**
 * 付费会话状态
 */
object PurchaseSession {

    var payMethod: PayMethod? = null
    var observer: Observer<String>? = null

    fun releasePayMethod() {
        payMethod?.let {
            it.isReleased = true
            PayManager.removePayMethod(it)
        }
        // The observer is cleared even when no pay method is set.
        observer = null
    }

    fun finishPurchase(success: Boolean, purchaseType: String) {
        observer?.let {
            if (success) {
                it.onNext(purchaseType)
            } else {
                it.onError(Throwable("cancel"))
            }
        }
        // Clearing the observer after delivery makes later calls no-ops, so only one outcome
        // reaches the observer.
        observer = null
    }
}
