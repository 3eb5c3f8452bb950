/*
 * Maps the uu-community advanced_team_member URI to the advanced team member activity through
 * BrokerRegister.
 */
package com.netease.ps.broker.register

import com.netease.ps.broker.annotation.IBrokerRegisterInit
import com.netease.ps.broker.core.BrokerRegister

class BrokerRegisterInit1648796248156 : IBrokerRegisterInit {
    override fun init() {
        BrokerRegister.register("uu-community://advanced_team_member", "com.netease.ps.im.activity.AdvancedTeamMemberActivity")

    }
}
