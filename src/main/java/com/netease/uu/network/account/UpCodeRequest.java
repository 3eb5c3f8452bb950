/*
 * Requests an up code for a given purpose by posting only the integer codeFor under the "for" key,
 * and parses the reply as an UpCodeResponse.
 */
package com.netease.uu.network.account;

import androidx.annotation.Nullable;

import com.netease.uu.core.api.AccountApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.UpCodeResponse;
import com.netease.uu.network.UUNetworkRequest;
import com.netease.uu.utils.SentryUtilsKt;

import org.json.JSONException;
import org.json.JSONObject;

public class UpCodeRequest extends UUNetworkRequest<UpCodeResponse> {
    public UpCodeRequest(int codeFor, @Nullable UUNetworkListener<UpCodeResponse> listener) {
        super(1, AccountApi.getUpCode(), null, makePostContent(codeFor), listener);
    }

    private static String makePostContent(int codeFor) {
        JSONObject root = new JSONObject();
        try {
            // For example, codeFor 1 produces {"for":1}. If put throws, the request still goes out
            // with "{}".
            root.put("for", codeFor);
        } catch (JSONException e) {
            e.printStackTrace();
            SentryUtilsKt.uploadCatchedException(e);
        }
        return root.toString();
    }
}
