/*
 * Holds a batch of posts from the "posts" field as raw JSON objects rather than typed models.
 */
package com.netease.uu.community.model.response

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.uu.model.response.UUNetworkResponse

data class BatchPostsResponse(
    @SerializedName("posts")
    @Expose
    var list: List<JsonObject>?
) : UUNetworkResponse() {

    /**
     * Valid only when the list is present and holds at least one post.
     */
    override fun isValid() = !list.isNullOrEmpty()
}
