/*
 * Records a successful VIP trial, passing BaseLog an empty JSON object as the payload.
 */
package com.netease.uu.model.log.vip;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class VipTrialSuccessLog extends BaseLog {

    public VipTrialSuccessLog() {
        super("VIP_TRIAL_SUCCESS", new JsonObject());
    }
}
