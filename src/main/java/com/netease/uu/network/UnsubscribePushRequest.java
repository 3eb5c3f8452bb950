/*
 * Removes a push id through the unsubscribe endpoint, using the same body shape as the subscribe
 * request: a JSON object holding only regid, sent under method code 1 with no query parameters.
 */
package com.netease.uu.network;

import androidx.annotation.Nullable;

import com.netease.uu.core.ApiConfig;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.SimpleResponse;
import com.netease.uu.utils.SentryUtilsKt;

import org.json.JSONException;
import org.json.JSONObject;

public class UnsubscribePushRequest extends UUNetworkRequest<SimpleResponse> {
    public UnsubscribePushRequest(String regid, @Nullable UUNetworkListener<SimpleResponse> listener) {
        super(1, ApiConfig.Url.unsubscribePush(), null, makePostContent(regid), listener);
    }

    private static String makePostContent(String regid) {
        try {
            return new JSONObject()
                    .put("regid", regid)
                    .toString();
        } catch (JSONException e) {
            // A JSONException is printed and reported, and the request then falls back to the body
            // {}.
            e.printStackTrace();
            SentryUtilsKt.uploadCatchedException(e);
            return new JSONObject().toString();
        }
    }
}
