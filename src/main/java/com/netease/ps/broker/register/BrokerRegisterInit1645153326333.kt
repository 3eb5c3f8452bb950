package com.netease.ps.broker.register

import com.netease.ps.broker.annotation.IBrokerRegisterInit
import com.netease.ps.broker.core.BrokerRegister

//Register "uu-community://about_us" "com.netease.sj.activity.AboutUsActivity" -> (BrokerRegisterInit1645153326333.kt)
//Register "uu-community://main" "com.netease.sj.activity.MainActivity" -> (BrokerRegisterInit1645153326333.kt)
class BrokerRegisterInit1645153326333 : IBrokerRegisterInit {
  /**
   * Each call pairs one link string with one class name, and the two calls do not depend on each
   * other.
   */
  override fun init() {
      //Register "uu-community://about_us" "com.netease.sj.activity.AboutUsActivity" -> (BrokerRegisterInit1645153326333.kt)
      BrokerRegister.register("uu-community://about_us", "com.netease.uu.activity.AboutUsActivity")
      //Register "uu-community://main" "com.netease.sj.activity.MainActivity" -> (BrokerRegisterInit1645153326333.kt)
      BrokerRegister.register("uu-community://main", "com.netease.sj.activity.MainActivity")
  }
}
