/*
 * Contract for showing a purchase dialog for one product with a chosen pay method, reporting the
 * purchase result to an RxJava Observer of String.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.SkuDetailBean;
import com.jalnoren.managers.paymethod.PayMethod;

import rx.Observer;

public interface PurchaseDialogShower {

    /**
     * 展示购买对话框
     *
     * @param skuDetail        商品信息
     * @param observer         购买结果的回调
     */
    void show(PayMethod payMethod, SkuDetailBean skuDetail, Observer<String> observer);
}
