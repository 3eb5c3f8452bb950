/*
 * Records a useful or useless attitude for an item: method code 1 and no body, posted to
 * /a/v1/baike/attitude/useful/<id> or /useless/<id>; useful=false with id "42" ends in
 * /useless/42.
 */
package app.api;

import androidx.annotation.Nullable;

import app.host.HostUrls;
import app.ui.callback.NetworkResponseHandler;

import com.netease.uu.model.response.SimpleResponse;

import network.RequestParam;

public final class BaikeAttitudeRequest extends ApiRequest2<SimpleResponse> {
    public BaikeAttitudeRequest(boolean useful, String id, @Nullable NetworkResponseHandler<SimpleResponse> networkResponseHandler) {
        super(1, HostUrls.getCoreBaseUrl() + "/a/v1" + "/baike/attitude/" + (useful ? "useful" : "useless") + "/" + id, (RequestParam[]) null, (String) null, networkResponseHandler);
    }
}
