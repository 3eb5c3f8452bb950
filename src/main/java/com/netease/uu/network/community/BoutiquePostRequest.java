/*
 * Builds a request for one community post: the post id goes only into the URL made by
 * CommunityApi.boutiquePost, no parameters or body are sent, and the parsed CommunityListResponse
 * goes to the optional listener.
 */
package com.netease.uu.network.community;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.uu.core.api.CommunityApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.CommunityListResponse;
import com.netease.uu.network.UUNetworkRequest;

public class BoutiquePostRequest extends UUNetworkRequest<CommunityListResponse> {
    public BoutiquePostRequest(@NonNull final String postId,
                               @Nullable final UUNetworkListener<CommunityListResponse>
                                       listener) {
        super(0, CommunityApi.boutiquePost(postId),
                null, null, listener);
    }
}
