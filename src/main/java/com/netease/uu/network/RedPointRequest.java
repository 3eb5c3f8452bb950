/*
 * Polls red-point state with a GET that carries up to four tokens as query parameters, one per
 * category. Tokens that are null or empty are dropped before the base class sorts and signs the
 * rest.
 */
package com.netease.uu.network;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.ps.framework.network.Param;
import com.netease.uu.core.ApiConfig;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.RedPointResponse;

import java.util.ArrayList;
import java.util.List;

public class RedPointRequest extends UUNetworkRequest<RedPointResponse> {

    public RedPointRequest(@Nullable String noticeToken,
                           @Nullable String likeToken,
                           @Nullable String favoriteToken,
                           @Nullable String taskToken,
                           @Nullable UUNetworkListener<RedPointResponse> listener) {
        super(METHOD_GET, ApiConfig.Url.redpoint(),
                makeParam(noticeToken, likeToken, favoriteToken, taskToken),
                null, listener);
    }

    private static Param[] makeParam(@Nullable String noticeToken,
                                     @Nullable String likeToken,
                                     @Nullable String favoriteToken,
                                     @Nullable String taskToken) {
        List<Param> paramList = new ArrayList<>();
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the key out.
        if (!TextUtils.isEmpty(noticeToken)) {
            paramList.add(new Param("t_notice", noticeToken));
        }
        if (!TextUtils.isEmpty(likeToken)) {
            paramList.add(new Param("t_like", likeToken));
        }
        if (!TextUtils.isEmpty(favoriteToken)) {
            paramList.add(new Param("t_favorite", favoriteToken));
        }
        if (!TextUtils.isEmpty(taskToken)) {
            paramList.add(new Param("t_task", taskToken));
        }
        // When no token is left the result is null, and the base class then signs an empty query
        // string. With, say, task and notice tokens, sorting gives the signed order
        // t_notice=...&t_task=....
        return paramList.size() == 0 ? null : paramList.toArray(new Param[0]);
    }
}
