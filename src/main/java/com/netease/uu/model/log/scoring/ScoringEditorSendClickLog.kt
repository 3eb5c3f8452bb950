/*
 * Logs a send click in the editor; both boolean flags become 1 or 0, with modifyScore sent under
 * the score_modify key.
 */
package com.netease.uu.model.log.scoring

import com.netease.uu.model.log.OthersLogKt

class ScoringEditorSendClickLog(gid: String, modify: Boolean, modifyScore: Boolean) :
    OthersLogKt(
        "SCORING_EDITOR_SEND_CLICK",
        "gid" to gid,
        "score_modify" to if (modifyScore) 1 else 0, // 本次编辑中，用户有没有修改游戏评分
        "modify" to if (modify) 1 else 0 // 本次编辑是否是修改模式
    )
