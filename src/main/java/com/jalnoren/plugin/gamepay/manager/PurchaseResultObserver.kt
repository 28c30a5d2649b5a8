/*
 * Forwards every purchase callback to the wrapped observer, drops them when it is null, and
 * carries the PayMethod the purchase belongs to.
 */
package com.jalnoren.plugin.gamepay.manager

import com.jalnoren.managers.paymethod.PayMethod
import rx.Observer

/**
 * 购买结果：转给调用方的 observer
 */
class PurchaseResultObserver(
    private val observer: Observer<String>?,
    val payMethod: PayMethod
) : Observer<String> {
    override fun onCompleted() {
        observer?.onCompleted()
    }

    override fun onError(e: Throwable) {
        observer?.onError(e)
    }

    override fun onNext(purchaseType: String) {
        observer?.onNext(purchaseType)
    }
}
