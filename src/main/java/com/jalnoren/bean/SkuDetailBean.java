/*
 * A plain data holder whose sku, name and price start as null, and purchaseType as an empty
 * string.
 */
package com.jalnoren.bean;

/**
 * 商品信息，以 JSON 在页面间传递
 */
public class SkuDetailBean {
    public String sku;
    public String name;
    public String price;
    /**
     * 解锁类型：forever、timeLimit、once，其他为一天
     */
    public String purchaseType = "";
}
