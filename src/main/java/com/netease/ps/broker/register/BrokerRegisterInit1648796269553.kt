/*
 * Registers uu-community URIs for the about page and the main screen with BrokerRegister; only the
 * community scheme is mapped here.
 */
package com.netease.ps.broker.register

import com.netease.ps.broker.annotation.IBrokerRegisterInit
import com.netease.ps.broker.core.BrokerRegister

class BrokerRegisterInit1648796269553 : IBrokerRegisterInit {
    override fun init() {
        BrokerRegister.register("uu-community://about_us", "com.netease.uu.activity.AboutUsActivity")
        BrokerRegister.register("uu-community://main", "com.netease.sj.activity.MainActivity")

    }
}
