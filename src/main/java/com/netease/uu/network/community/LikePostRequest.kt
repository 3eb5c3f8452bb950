/*
 * Likes or unlikes a post through a bodiless POST: like true targets
 * CommunityApi.postLike(postId), and false targets CommunityApi.postDiskLike(postId).
 */
package com.netease.uu.network.community

import com.android.volley.Request.Method.POST
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.LikePostResponse
import com.netease.uu.network.UUNetworkRequest

class LikePostRequest(postId: String,
                      like: Boolean,
                      listener: UUNetworkListener<LikePostResponse>)
    : UUNetworkRequest<LikePostResponse>(
        POST,
        if (like) CommunityApi.postLike(postId) else CommunityApi.postDiskLike(postId),
        null,
        null,
        listener
)
