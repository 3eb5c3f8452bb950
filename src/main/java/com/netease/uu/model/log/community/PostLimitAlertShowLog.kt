/*
 * Show event for the post-limit alert, carrying the publish_type of the post.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class PostLimitAlertShowLog(publishType: String) :
    OthersLogKt("POST_LIMIT_ALERT_SHOW", "publish_type" to publishType)
