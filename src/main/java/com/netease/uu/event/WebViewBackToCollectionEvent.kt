/*
 * Carries a post id and a score id, and either one may be null.
 */
package com.netease.uu.event

class WebViewBackToCollectionEvent(val postId: String?, val scoreId: String?)
