/*
 * Close event for the editor's type card, sent with no extra fields.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class PostEditorEntryTypeCardCloseLog : OthersLogKt("POST_EDITOR_ENTRY_TYPE_CARD_CLOSE")
