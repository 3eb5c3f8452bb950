/*
 * Subscribes or unsubscribes a push registration id for one vendor push platform. The action flag
 * chooses the endpoint, and the id and platform go out as a JSON body, which the base class
 * compresses, encrypts and signs.
 */
package com.netease.uu.network;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.netease.uu.core.ApiConfig;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.SimpleResponse;
import com.netease.uu.utils.SentryUtilsKt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class PushRequest extends UUNetworkRequest<SimpleResponse> {
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Platform.HUAWEI, Platform.MEIZU, Platform.OPPO, Platform.VIVO, Platform.XIAOMI})
    public @interface Platform {
        String HUAWEI = "huawei";
        String MEIZU = "meizu";
        String OPPO = "oppo";
        String VIVO = "vivo";
        String XIAOMI = "xiaomi";
    }

    /**
     * Passes method code 1 rather than METHOD_GET and no query parameters. An action of true picks
     * the subscribe URL and false picks the unsubscribe URL.
     */
    public PushRequest(boolean action, @Platform String platform, String regId, @Nullable UUNetworkListener<SimpleResponse> listener) {
        super(1, action ? ApiConfig.Url.subscribePush() : ApiConfig.Url.unsubscribePush(), null, makePostContent(platform, regId), listener);
    }

    private static String makePostContent(@Platform String platform, String regid) {
        try {
            return new JSONObject()
                    .put("regid", regid)
                    .put("platform", platform)
                    .toString();
        } catch (JSONException e) {
            // When building the JSON fails, the error is printed and reported, and an empty object
            // {} is sent instead so the request is still built.
            e.printStackTrace();
            SentryUtilsKt.uploadCatchedException(e);
            return new JSONObject().toString();
        }
    }
}
