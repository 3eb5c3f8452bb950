/*
 * Builds a SEARCH_RESULT_EMPTY_PAGE_FEEDBACK_CLICK event that carries no extra fields.
 */
package com.netease.uu.model.log.search

import com.netease.uu.model.log.OthersLogKt

class SearchResultEnterFeedBackLog : OthersLogKt("SEARCH_RESULT_EMPTY_PAGE_FEEDBACK_CLICK")
