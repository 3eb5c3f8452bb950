/*
 * Requests the category list of one community. The community id goes into the URL, and makeParam
 * turns a header flag into the request's only parameter. The result arrives as a
 * CommunityCategoriesResponse through the optional listener.
 */
package com.netease.uu.network.community;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ps.framework.network.Param;
import com.netease.uu.core.api.CommunityApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.CommunityCategoriesResponse;
import com.netease.uu.network.UUNetworkRequest;

import java.util.ArrayList;
import java.util.List;

public class CommunityCategoriesRequest extends UUNetworkRequest<CommunityCategoriesResponse> {
    public CommunityCategoriesRequest(@NonNull final String communityId, final boolean header,
                                      @Nullable final UUNetworkListener<CommunityCategoriesResponse>
                                              listener) {
        super(0, CommunityApi.communityCategories(communityId),
                makeParam(header), null, listener);
    }

    /**
     * Always returns a one-element array, so the header parameter is sent whether the flag is true
     * or false.
     */
    private static Param[] makeParam(final boolean header) {
        List<Param> list = new ArrayList<>();
        list.add(new Param("header", header));
        return list.toArray(new Param[0]);
    }
}
