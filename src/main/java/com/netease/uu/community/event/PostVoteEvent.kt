/*
 * Bundles a post id with its PostVoteResponse in one read-only object.
 */
package com.netease.uu.community.event

import com.netease.uu.community.model.response.PostVoteResponse

class PostVoteEvent(val postId: String, val data: PostVoteResponse)
