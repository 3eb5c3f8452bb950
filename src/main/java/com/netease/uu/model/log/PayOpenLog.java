/*
 * Records a PAY event carrying only its name and no payload.
 */
package com.netease.uu.model.log;

public class PayOpenLog extends BaseLog {

    public PayOpenLog() {
        super("PAY");
    }
}
