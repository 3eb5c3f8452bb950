/*
 * Holds one community id and post id pair for a batch posts lookup.
 */
package com.netease.uu.community.network

data class BatchPostsParam(var communityId: String, var postId: String)
