/*
 * Receives the SKU detail list for a purchase, picks the first entry whose sku equals the pay
 * method's sku, and opens the purchase dialog for it. The matched bean is stamped with the
 * purchase type and handed to the PurchaseDialogShower along with a PurchaseResultObserver that
 * wraps the downstream observer. If nothing matches, a toast is posted to the UI thread and an
 * error goes downstream instead. Upstream errors pass straight through, and completion does
 * nothing.
 */
package com.jalnoren.plugin.gamepay.manager

import android.text.TextUtils
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.paymethod.PayMethod
import com.jalnoren.plugins.interfaces.PurchaseDialogShower
import com.jalnoren.utils.ThreadUtils
import com.jalnoren.utils.ToastUtil
import rx.Observer

/**
 * 查找支付方式对应的商品并显示购买界面
 */
class SkuMatchObserver(
    private val observer: Observer<String>?,
    private val payMethod: PayMethod,
    private val purchaseType: String,
    private val dialogShower: Any
) : Observer<List<SkuDetailBean>> {
    override fun onCompleted() {}

    /**
     * When observer is null, upstream failures are dropped.
     */
    override fun onError(e: Throwable) {
        observer?.onError(e)
    }

    override fun onNext(skuDetailsList: List<SkuDetailBean>) {
        // TextUtils.equals treats two null values as equal, so an entry with a null sku matches a
        // pay method whose sku is also null.
        val skuDetail =
            skuDetailsList.firstOrNull { TextUtils.equals(it.sku, payMethod.sku) }
        if (skuDetail == null) {
            ThreadUtils.runOnUiThread {
                // 找不到对应的 SkuDetails
                showProductNotFound()
            }
            // The error is sent right after posting the toast, without waiting for it to show; the
            // return keeps the dialog from opening.
            observer?.onError(Throwable(Throwable("No product")))
            return
        }
        // This mutates the bean that sits in the received list; it does not copy it.
        skuDetail.purchaseType = purchaseType
        // dialogShower is typed Any, so the type is checked only here; anything else throws
        // ClassCastException.
        val shower = dialogShower as PurchaseDialogShower
        shower.show(payMethod, skuDetail, PurchaseResultObserver(observer, payMethod))
    }

    /**
     * 商品不存在
     */
    companion object {
        private fun showProductNotFound() {
            ToastUtil.showToastShort("支付商品不存在")
        }
    }
}
