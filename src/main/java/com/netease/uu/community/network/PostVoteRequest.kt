/*
 * Casts or withdraws a vote on a post: state picks CommunityApi.vote when true and
 * CommunityApi.cancelVote when false, while the body is identical in both cases.
 */
package com.netease.uu.community.network

import com.google.gson.JsonObject
import com.netease.uu.community.model.response.PostVoteResponse
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class PostVoteRequest(
    postId: String,
    voteId: String,
    seq: Int,
    state: Boolean,
    listener: UUNetworkListener<PostVoteResponse>
) : UUNetworkRequest<PostVoteResponse>(
    1,
    if (state) CommunityApi.vote() else CommunityApi.cancelVote(),
    null,
    makePostContent(postId, voteId, seq),
    listener
) {
    companion object {
        /**
         * Builds the body with Gson's JsonObject and no try/catch around it. For example, postId
         * "p", voteId "v" and seq 2 give {"pid":"p","vid":"v","seq":2}.
         */
        private fun makePostContent(postId: String, voteId: String, index: Int): String {
            val jsonObject = JsonObject()
            jsonObject.addProperty("pid", postId)
            jsonObject.addProperty("vid", voteId)
            jsonObject.addProperty("seq", index)
            return jsonObject.toString()
        }
    }
}
