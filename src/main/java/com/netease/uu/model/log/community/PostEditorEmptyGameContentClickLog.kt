/*
 * POST_EDITOR_EMPTY_GAME_CONTENT_CLICK log with only its event name, no fields.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class PostEditorEmptyGameContentClickLog : OthersLogKt("POST_EDITOR_EMPTY_GAME_CONTENT_CLICK")
