/*
 * Sends logout: method code 1 (Volley's POST value) to the core base URL plus
 * /a/v1/account/logout, with a JSON body holding only device_id, e.g. {"device_id":"abc"}.
 */
package account.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.uu.model.response.LogoutResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiRequest2;
import app.host.DebugHostRouter;
import app.host.HostUrls;
import app.ui.callback.NetworkResponseHandler;

import crash.CrashReporter;

public final class LogoutRequest extends ApiRequest2<LogoutResponse> {
    public LogoutRequest(@NonNull final String deviceId,
                         @Nullable final NetworkResponseHandler<LogoutResponse> handler) {
        super(1,
                buildUrl("/account/logout"),
                null,
                buildBody(deviceId),
                handler);
    }

    /**
     * Same joining as the other account requests: the base URL, then "/a/v1", then the path.
     */
    private static String buildUrl(final String path) {
        final StringBuilder url = new StringBuilder();
        url.append(HostUrls.getCoreBaseUrl());

        final DebugHostRouter tempRouter = HostUrls.router;
        final String apiVersion = "/a/v1";
        url.append(apiVersion);

        url.append(path);
        return url.toString();
    }

    private static String buildBody(final String deviceId) {
        final JSONObject body = new JSONObject();

        try {
            // If put throws, the error is printed and reported, and the body falls back to "{}"
            // with no device_id.
            body.put("device_id", deviceId);
        } catch (final JSONException e) {
            e.printStackTrace();
            CrashReporter.getInstance().reportException(e);
        }

        return body.toString();
    }
}
