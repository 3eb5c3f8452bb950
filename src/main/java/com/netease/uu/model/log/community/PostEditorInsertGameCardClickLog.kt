/*
 * Click event for the insert-game-card option, carrying its boolean "selected" state.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class PostEditorInsertGameCardClickLog(selected: Boolean) :
    OthersLogKt("POST_EDITOR_INSERT_GAME_CARD_CLICK", "selected" to selected)
