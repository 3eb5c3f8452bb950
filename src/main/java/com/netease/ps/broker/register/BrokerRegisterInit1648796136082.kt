/*
 * Registers the like and favorite message screens under both the uu-mobile and uu-community
 * schemes with BrokerRegister, so either URI for a screen leads to the same activity, which is
 * named by a class string.
 */
package com.netease.ps.broker.register

import com.netease.ps.broker.annotation.IBrokerRegisterInit
import com.netease.ps.broker.core.BrokerRegister

class BrokerRegisterInit1648796136082 : IBrokerRegisterInit {


    override fun init() {
               BrokerRegister.register("uu-mobile://like_message", "com.netease.uu.activity.LikeMessageActivity")
        BrokerRegister.register("uu-community://like_message", "com.netease.uu.activity.LikeMessageActivity")
        BrokerRegister.register("uu-mobile://favorite_message", "com.netease.uu.activity.FavoriteMessageActivity")
        BrokerRegister.register("uu-community://favorite_message", "com.netease.uu.activity.FavoriteMessageActivity")

            }
}
