/*
 * Requests a token from /a/v1/fp/token on the core host with method code 0, no body and a single
 * query parameter "type".
 */
package app.api;

import androidx.annotation.Nullable;

import app.host.HostUrls;
import app.ui.callback.NetworkResponseHandler;

import com.netease.uu.model.response.FpTokenResponse;

import java.util.ArrayList;

import network.RequestParam;

public final class FpTokenRequest extends ApiRequest2<FpTokenResponse> {
    public FpTokenRequest(String type, @Nullable NetworkResponseHandler<FpTokenResponse> networkResponseHandler) {
        super(0, buildUrl(), buildParams(type), (String) null, networkResponseHandler);
    }

    private static String buildUrl() {
        return HostUrls.getCoreBaseUrl() + "/a/v1/fp/token";
    }

    /**
     * Builds a one-element array; type "x" gives [type=x].
     */
    private static RequestParam[] buildParams(String type) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new RequestParam("type", type));
        return (RequestParam[]) arrayList.toArray(new RequestParam[0]);
    }
}
