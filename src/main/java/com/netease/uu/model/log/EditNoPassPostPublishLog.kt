/*
 * Logs the numeric result and publish type after re-publishing an audit-failed post.
 */
package com.netease.uu.model.log

class EditNoPassPostPublishLog(status: Int, publishType: String) : OthersLogKt(
    type = "EDIT_AUDIT_NOT_PASS_POST_AND_PUBLISH",
    "result" to status,
    "publish_type" to publishType
)
