/*
 * Records a CONFIRM_ORDER event that carries only its name and no payload.
 */
package com.netease.uu.model.log;

public class ComfirmOrderLog extends BaseLog {
    public ComfirmOrderLog() {
        super("CONFIRM_ORDER");
    }
}
