/*
 * Click event for the editor's type card, carrying its publish_type.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class PostEditorEntryTypeCardClickLog(publishType: String) :
    OthersLogKt("POST_EDITOR_ENTRY_TYPE_CARD_CLICK", "publish_type" to publishType)
