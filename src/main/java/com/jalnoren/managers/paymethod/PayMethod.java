/*
 * One pending purchase: its sku plus an isReleased flag that starts false.
 */
package com.jalnoren.managers.paymethod;

/**
 * 一次支付：商品 sku，结束后被释放
 */
public class PayMethod {
    public String sku;
    public boolean isReleased;

    public PayMethod(String sku) {
        this.sku = sku;
    }
}
