/*
 * Registers a module under the name "PurchaseView" and acts as its own PurchaseDialogShower. A
 * request to show a purchase dialog is forwarded as-is to PurchaseChooseActivity.start, which
 * stores the session state and launches the purchase screen.
 */
package com.jalnoren.plugin.purchaseview

import android.content.Context
import com.jalnoren.base.AppModule
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.paymethod.PayMethod
import com.jalnoren.plugin.purchaseview.activity.PurchaseChooseActivity
import com.jalnoren.plugins.interfaces.PurchaseDialogShower
import rx.Observer

class PluginPurchaseView(context: Context?) :
    AppModule<PurchaseDialogShower?>(context),
    PurchaseDialogShower{
    override fun desc(): String {
        return "PurchaseView"
    }

    override fun getModuleImpl(): PurchaseDialogShower {
        // Returns this, so callers that fetch the module implementation get this same instance.
        return this
    }

    override fun getModuleName(): String {
        return "PurchaseView"
    }

    override fun show(
        data: PayMethod,
        detail: SkuDetailBean,
        observer: Observer<String>,
    ) {
        // The pay method, SKU detail and result observer reach the screen only through the
        // arguments to start.
        PurchaseChooseActivity.start(data, detail, observer)
    }
}
