/*
 * Show event for the team-option tip dialog, sent with no fields.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class PostEditorTeamOptionTipDialogShowLog : OthersLogKt("POST_EDITOR_TEAM_OPTION_TIP_DIALOG_SHOW")
