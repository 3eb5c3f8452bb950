/*
 * Fetches a page of notices with a GET whose query carries a count and, when one is given, an
 * endId.
 */
package com.netease.uu.network;

import androidx.annotation.Nullable;

import com.netease.ps.framework.network.Param;
import com.netease.uu.core.ApiConfig;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.NoticeResponse;

import java.util.ArrayList;
import java.util.List;

public class NoticeRequest extends UUNetworkRequest<NoticeResponse> {

    public NoticeRequest(@Nullable String endId, int count, @Nullable UUNetworkListener<NoticeResponse> listener) {
        super(METHOD_GET, ApiConfig.Url.getNotice(), makeParam(endId, count), null, listener);
    }

    /**
     * endId is left out when null, so the query then holds only count. Because the base class
     * sorts by key, the signed order is count=20&endId=abc.
     */
    private static Param[] makeParam(@Nullable String endId, int count) {
        List<Param> paramList = new ArrayList<>();
        if (endId != null) {
            paramList.add(new Param("endId", endId));
        }
        paramList.add(new Param("count", count));
        return paramList.toArray(new Param[0]);
    }
}
