/*
 * Config request with method code 0 and a null URL, parameters, body and handler; the constructor
 * is protected.
 */
package app.api;

import app.ui.callback.NetworkResponseHandler;

import com.netease.uu.model.response.ConfigResponse;

import network.RequestParam;

public final class ConfigRequest extends ApiRequest2<ConfigResponse> {
    protected ConfigRequest() {
        super(0, (String) null, (RequestParam[]) null, (String) null, (NetworkResponseHandler) null);
    }
}
