/*
 * Asks for a code to be sent: method code 1 (Volley's POST value) to base + /a/v1/code. The JSON
 * body holds validate, country_code, mobile, type and for (both fixed at 0) and the caller's
 * times.
 */
package account.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.uu.model.response.CodeResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiRequest2;
import app.host.DebugHostRouter;
import app.host.HostUrls;
import app.ui.callback.NetworkResponseHandler;

import crash.CrashReporter;

public final class SendCodeRequest extends ApiRequest2<CodeResponse> {
    public SendCodeRequest(@NonNull final String validate,
                           @NonNull final String countryCode,
                           @NonNull final String mobile,
                           final int times,
                           @Nullable final NetworkResponseHandler handler) {
        super(1,
                buildUrl("/code"),
                null,
                buildBody(validate, countryCode, mobile, times),
                handler);
    }

    /**
     * Joins the base URL, "/a/v1" and the path, giving base + "/a/v1/code" here.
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

    private static String buildBody(String validate, String countryCode, String mobile, int times) {
        final JSONObject body = new JSONObject();

        try {
            body.put("validate", validate);
            body.put("country_code", countryCode);
            body.put("mobile", mobile);
            // type and for are always 0 from this request; only times varies with the caller, e.g.
            // times 2 gives …,"type":0,"for":0,"times":2.
            body.put("type", 0);
            body.put("for", 0);
            body.put("times", times);
        } catch (final JSONException e) {
            // On failure the error is printed and reported, and the keys put so far are still
            // sent.
            e.printStackTrace();
            CrashReporter.getInstance().reportException(e);
        }

        return body.toString();
    }
}
