/*
 * Click event for the editor's team option, sent with no extra fields.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class PostEditorTeamOptionClickLog : OthersLogKt("POST_EDITOR_TEAM_OPTION_CLICK")
