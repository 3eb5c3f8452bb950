/*
 * Plain holder of purchase-verification fields with no validation; orderId starts as an empty
 * string.
 */
package com.netease.uu.model;

public class PayVerify {
    public String uid;
    public String googlePurchaseJson;
    public String signature;
    public String orderId = "";
    public String productId;
    public int payMethod;
}
