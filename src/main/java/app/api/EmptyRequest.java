package app.api;

import app.ui.callback.NetworkResponseHandler;

import com.netease.uu.model.response.SimpleResponse;

import network.RequestParam;

public final class EmptyRequest extends ApiRequest2<SimpleResponse> {
    /**
     * Type 0 with a null URL, params, body and handler.
     */
    protected EmptyRequest() {
        super(0, (String) null, (RequestParam[]) null, (String) null, (NetworkResponseHandler) null);
    }
}
