package com.netease.uu.model.log.vip;

import com.netease.uu.model.log.BaseLog;

public class VipCenterLog extends BaseLog {

    public VipCenterLog() {
        super("VIP_CENTER");
    }
}
