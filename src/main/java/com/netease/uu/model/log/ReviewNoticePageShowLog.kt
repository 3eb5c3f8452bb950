/*
 * Logs that the review notice page was shown, with only its type.
 */
package com.netease.uu.model.log

class ReviewNoticePageShowLog : OthersLogKt(type = "REVIEW_NOTICE_PAGE_SHOW")
