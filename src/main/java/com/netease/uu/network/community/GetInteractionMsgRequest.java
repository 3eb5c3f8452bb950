/*
 * Fetches a page of interaction messages from a fixed endpoint. Page and count are passed as
 * parameters, and the response is parsed as an InteractionMsgResponse and handed to the optional
 * listener.
 */
package com.netease.uu.network.community;

import androidx.annotation.Nullable;

import com.netease.ps.framework.network.Param;
import com.netease.uu.core.api.CommunityApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.comment.InteractionMsgResponse;
import com.netease.uu.network.UUNetworkRequest;

import java.util.ArrayList;
import java.util.List;

public class GetInteractionMsgRequest extends UUNetworkRequest<InteractionMsgResponse> {
    public GetInteractionMsgRequest(final int page,
                                    final int count,
                                    @Nullable final UUNetworkListener<InteractionMsgResponse>
                                            listener) {
        super(0, CommunityApi.getInteractionMsg(),
                makeParam(page, count), null, listener);
    }

    private static Param[] makeParam(final int page, final int count) {
        List<Param> list = new ArrayList<>();
        list.add(new Param("page", page));
        list.add(new Param("count", count));
        // Both params are always added just above, so the size check always finds two entries and
        // a two-element array is returned.
        return list.size() == 0 ? null : list.toArray(new Param[0]);
    }
}
