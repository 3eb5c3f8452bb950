/*
 * Records which button of the post-limit alert was pressed, together with the publish type. The
 * companion factories fix the button name to "positive", "neutral" or "negative", although the
 * constructor stays public for arbitrary names.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class PostLimitAlertButtonClickLog(btn: String, publishType: String) : OthersLogKt(
    "POST_LIMIT_ALERT_BUTTON_CLICK",
    "button" to btn,
    "publish_type" to publishType
) {
    companion object {
        fun positive(publishType: String) = PostLimitAlertButtonClickLog("positive", publishType)
        fun neutral(publishType: String) = PostLimitAlertButtonClickLog("neutral", publishType)
        fun negative(publishType: String) = PostLimitAlertButtonClickLog("negative", publishType)
    }
}
