/*
 * Logs a click on the delete button of an audit-failed post, with only its type.
 */
package com.netease.uu.model.log

class ReviewDeleteButtonClickLog : OthersLogKt(
    type = "AUDIT_NOT_PASS_POST_DELETE_BUTTON_CLICK"
)
