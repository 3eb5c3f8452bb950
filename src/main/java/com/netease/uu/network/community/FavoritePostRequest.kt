/*
 * Sets a post's favorite state with a bodiless POST: true targets the favorite URL for postId, and
 * false targets the unfavorite URL.
 */
package com.netease.uu.network.community

import com.android.volley.Request.Method.POST
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.FavoritePostResponse
import com.netease.uu.network.UUNetworkRequest

class FavoritePostRequest(
    postId: String,
    favoriteState: Boolean,
    listener: UUNetworkListener<FavoritePostResponse>
) : UUNetworkRequest<FavoritePostResponse>(
    POST,
    if (favoriteState) CommunityApi.favoritePost(postId) else CommunityApi.unFavoritePost(postId),
    null,
    null,
    listener
)
