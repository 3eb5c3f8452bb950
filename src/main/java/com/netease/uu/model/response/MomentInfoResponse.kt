/*
 * Carries four activity counts; isValid always accepts them, and firstIndexNotZero picks an index
 * from the first positive count.
 */
package com.netease.uu.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MomentInfoResponse(
    @Expose
    @SerializedName("post")
    var post: Int,
    @Expose
    @SerializedName("comment")
    var comment: Int,
    @Expose
    @SerializedName("like")
    var like: Int,
    @Expose
    @SerializedName("favorites")
    var favorites: Int
) : UUNetworkResponse() {
    override fun isValid(): Boolean {
        return true
    }

    /**
     * Checks post, like, comment, favorites in that order and returns 0 to 3. For example, post 0,
     * like 0 and comment 5 gives 2. If no count is positive, it falls back to 0, the same as post.
     */
    fun firstIndexNotZero():Int{
        if(post > 0)  return 0 ;
        if(like > 0)  return 1 ;
        if(comment > 0)  return 2 ;
        if(favorites > 0)  return 3 ;
        return 0
    }
}
