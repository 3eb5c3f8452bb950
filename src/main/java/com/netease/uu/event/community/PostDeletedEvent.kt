/*
 * As a data class, two events with the same postId are equal and share a hash code.
 */
package com.netease.uu.event.community

data class PostDeletedEvent(val postId: String)
