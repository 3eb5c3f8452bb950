package com.netease.ps.broker.register

import com.netease.ps.broker.annotation.IBrokerRegisterInit
import com.netease.ps.broker.core.BrokerRegister

//Register "uu-community://favorite_message" "com.netease.uu.activity.FavoriteMessageActivity" -> (BrokerRegisterInit1645153239214.kt)
//Register "uu-community://like_message" "com.netease.uu.activity.LikeMessageActivity" -> (BrokerRegisterInit1645153239214.kt)
//Register "uu-mobile://favorite_message" "com.netease.uu.activity.FavoriteMessageActivity" -> (BrokerRegisterInit1645153239214.kt)
//Register "uu-mobile://like_message" "com.netease.uu.activity.LikeMessageActivity" -> (BrokerRegisterInit1645153239214.kt)
class BrokerRegisterInit1645153239214 : IBrokerRegisterInit {
  /**
   * Each message page is registered under both the uu-mobile and the uu-community scheme, and both
   * forms point to the same activity class. A page added here needs one register call per scheme,
   * or links in the other scheme will have no entry.
   */
  override fun init() {
      //Register "uu-mobile://like_message" "com.netease.uu.activity.LikeMessageActivity" -> (BrokerRegisterInit1645153239214.kt)
      BrokerRegister.register("uu-mobile://like_message", "com.netease.uu.activity.LikeMessageActivity")
      //Register "uu-community://like_message" "com.netease.uu.activity.LikeMessageActivity" -> (BrokerRegisterInit1645153239214.kt)
      BrokerRegister.register("uu-community://like_message", "com.netease.uu.activity.LikeMessageActivity")
      //Register "uu-mobile://favorite_message" "com.netease.uu.activity.FavoriteMessageActivity" -> (BrokerRegisterInit1645153239214.kt)
      BrokerRegister.register("uu-mobile://favorite_message", "com.netease.uu.activity.FavoriteMessageActivity")
      //Register "uu-community://favorite_message" "com.netease.uu.activity.FavoriteMessageActivity" -> (BrokerRegisterInit1645153239214.kt)
      BrokerRegister.register("uu-community://favorite_message", "com.netease.uu.activity.FavoriteMessageActivity")
  }
}
