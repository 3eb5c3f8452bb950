/*
 * An OthersLogKt event with only the name TEAM_OPTION_PAGE_BACK_CLICK and no fields.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class TeamOptionPageBackClickLog :
    OthersLogKt("TEAM_OPTION_PAGE_BACK_CLICK")
