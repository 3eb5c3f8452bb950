/*
 * Wraps a single post id in a read-only object.
 */
package com.netease.uu.community.event

class PostIncrementEvent(val postId: String)
