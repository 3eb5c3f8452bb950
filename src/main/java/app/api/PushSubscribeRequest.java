/*
 * Subscribes or unsubscribes a push registration id. It sends method code 1 to
 * /a/v1/push/subscribe or /a/v1/push/unsubscribe on the core host, with a JSON body carrying the
 * registration id and platform.
 */
package app.api;

import androidx.annotation.Nullable;

import app.host.HostUrls;
import app.ui.callback.NetworkResponseHandler;

import com.netease.uu.model.response.SimpleResponse;

import org.json.JSONException;
import org.json.JSONObject;

import crash.CrashReporter;

import network.RequestParam;

public final class PushSubscribeRequest extends ApiRequest2<SimpleResponse> {
    public PushSubscribeRequest(boolean subscribe, String platform, String regId, @Nullable NetworkResponseHandler<SimpleResponse> networkResponseHandler) {
        super(1, buildPath(subscribe), (RequestParam[]) null, buildBody(platform, regId), networkResponseHandler);
    }

    private static String buildPath(boolean subscribe) {
        if (subscribe) {
            return HostUrls.getCoreBaseUrl() + "/a/v1/push/subscribe";
        }
        return HostUrls.getCoreBaseUrl() + "/a/v1/push/unsubscribe";
    }

    /**
     * org.json drops a key whose value is null, so a null regId yields only {"platform":...}.
     */
    private static String buildBody(String platform, String regId) {
        try {
            return new JSONObject().put("regid", regId).put("platform", platform).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            CrashReporter.getInstance().reportException(e);
            return new JSONObject().toString();
        }
    }
}
