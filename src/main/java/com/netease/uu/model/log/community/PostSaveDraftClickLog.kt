/*
 * Records the choice made in the save-draft prompt, together with the publish type. The private
 * constructor limits the button value to "positive" or "negative" through the factories.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class PostSaveDraftClickLog private constructor(button: String, publishType: String) : OthersLogKt(
    "POST_SAVE_DRAFT_CLICK",
    "button" to button,
    "publish_type" to publishType,
) {
    companion object {
        fun positive(publishType: String) = PostSaveDraftClickLog("positive", publishType)
        fun negative(publishType: String) = PostSaveDraftClickLog("negative", publishType)
    }
}
