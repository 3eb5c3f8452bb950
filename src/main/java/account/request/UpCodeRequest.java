/*
 * Posts with method code 1 (Volley's POST value) to base + /a/v1/code/up. The JSON body's only
 * key, for, carries forType, and the reply is parsed as an UpCodeResponse.
 */
package account.request;

import androidx.annotation.Nullable;

import com.netease.uu.model.response.UpCodeResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiRequest2;
import app.host.DebugHostRouter;
import app.host.HostUrls;
import app.ui.callback.NetworkResponseHandler;

import crash.CrashReporter;

public final class UpCodeRequest extends ApiRequest2<UpCodeResponse> {
    public UpCodeRequest(final int forType,
                         @Nullable final NetworkResponseHandler<UpCodeResponse> handler) {
        super(1,
                buildUrl("/code/up"),
                null,
                buildBody(forType),
                handler);
    }

    /**
     * The base URL, then "/a/v1", then the path.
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

    /**
     * forType is sent as a JSON number, e.g. 3 gives {"for":3}; a JSONException is printed and
     * reported and leaves "{}".
     */
    private static String buildBody(final int forType) {
        final JSONObject body = new JSONObject();

        try {
            body.put("for", forType);
        } catch (final JSONException e) {
            e.printStackTrace();
            CrashReporter.getInstance().reportException(e);
        }

        return body.toString();
    }
}
