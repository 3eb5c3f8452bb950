/*
 * Button-click event in the team-option tip dialog, sent without fields.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class PostEditorTeamOptionTipDialogButtonClickLog :
    OthersLogKt("POST_EDITOR_TEAM_OPTION_TIP_DIALOG_BUTTON_CLICK")
