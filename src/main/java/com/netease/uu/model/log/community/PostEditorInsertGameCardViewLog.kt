/*
 * View event for the insert-game-card option, sent with no extra fields.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class PostEditorInsertGameCardViewLog : OthersLogKt("POST_EDITOR_INSERT_GAME_CARD_VIEW")
