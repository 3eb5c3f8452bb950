/*
 * Sends the mobile login: method code 1 (Volley's POST value) to the core base URL plus
 * /a/v1/account/login. The JSON body holds country code, mobile, code and an optional device info.
 * URL and body come from static helpers because they run as super arguments, before any instance
 * method could be called.
 */
package account.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.uu.model.response.UserInfoResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiRequest2;
import app.host.DebugHostRouter;
import app.host.HostUrls;
import app.ui.callback.NetworkResponseHandler;

import crash.CrashReporter;

public final class LoginRequest extends ApiRequest2<UserInfoResponse> {
    public LoginRequest(@NonNull final String countryCode,
                        @NonNull final String mobile,
                        @NonNull final String code,
                        @Nullable final String deviceInfo,
                        @Nullable final NetworkResponseHandler<UserInfoResponse> handler)
            throws JSONException {
        super(1,
                buildUrl("/account/login"),
                null,
                buildBody(countryCode, mobile, code, deviceInfo),
                handler);
    }

    /**
     * Joins the base URL, "/a/v1" and the path, giving base + "/a/v1/account/login" for this
     * request.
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

    private static String buildBody(final String countryCode,
                                    final String mobile,
                                    final String code,
                                    final String deviceInfo) {
        final JSONObject body = new JSONObject();

        try {
            body.put("country_code", countryCode);
            body.put("mobile", mobile);
            body.put("code", code);
            // device_info is left out entirely when deviceInfo is null, rather than sent as JSON
            // null.
            if (deviceInfo != null) {
                body.put("device_info", deviceInfo);
            }
        } catch (final JSONException e) {
            // On a JSONException the error is printed and reported, and any keys already added are
            // still returned as the body.
            e.printStackTrace();
            CrashReporter.getInstance().reportException(e);
        }

        return body.toString();
    }
}
