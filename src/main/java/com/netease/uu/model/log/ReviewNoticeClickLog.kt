/*
 * Logs a click on the review notice, as an OTHERS event carrying only its type.
 */
package com.netease.uu.model.log

class ReviewNoticeClickLog : OthersLogKt(type = "REVIEW_NOTICE_CLICK")
