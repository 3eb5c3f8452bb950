/*
 * Requests one page of posts in a game community category. The game and category ids go into the
 * URL. Page, sort order and an optional post id are sent as parameters, and the listener receives
 * a CommunityListResponse.
 */
package com.netease.uu.network.community;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ps.framework.network.Param;
import com.netease.uu.core.api.CommunityApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.CommunityListResponse;
import com.netease.uu.network.UUNetworkRequest;

import java.util.ArrayList;
import java.util.List;

public class CommunityListRequest extends UUNetworkRequest<CommunityListResponse> {

    public CommunityListRequest(@NonNull final String gameId,
                                @NonNull final String categoryId,
                                final int page, final int sort,
                                @Nullable final String postId,
                                @Nullable final UUNetworkListener<CommunityListResponse>
                                        listener) {
        super(0, CommunityApi.communityList(gameId, categoryId),
                makeParam(page, sort, postId), null, listener);
    }

    /**
     * Always includes page and sort, and adds post_id only when it is non-null, so passing null
     * just omits it; for example page 2, sort 1 and null give [page=2, sort=1].
     */
    private static Param[] makeParam(final int page, final int sort, @Nullable final String
            postId) {
        List<Param> list = new ArrayList<>();
        list.add(new Param("page", page));
        list.add(new Param("sort", sort));
        if (postId != null) {
            list.add(new Param("post_id", postId));
        }
        return list.toArray(new Param[0]);
    }
}
