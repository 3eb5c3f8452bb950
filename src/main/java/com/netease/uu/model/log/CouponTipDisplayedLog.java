/*
 * Records a COUPON_TIP_DISPLAYED event through OthersLog, with no payload attached.
 */
package com.netease.uu.model.log;

public class CouponTipDisplayedLog extends OthersLog {
    public CouponTipDisplayedLog() {
        super("COUPON_TIP_DISPLAYED");
    }
}
