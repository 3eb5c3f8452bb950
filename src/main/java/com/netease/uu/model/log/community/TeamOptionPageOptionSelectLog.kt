/*
 * An OthersLogKt event with only the name TEAM_OPTION_PAGE_OPTION_SELECT and no fields.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class TeamOptionPageOptionSelectLog :
    OthersLogKt("TEAM_OPTION_PAGE_OPTION_SELECT")
