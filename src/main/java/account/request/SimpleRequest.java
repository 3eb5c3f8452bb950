/*
 * Request for a SimpleResponse with method code 0 and null for every other constructor argument.
 */
package account.request;

import com.netease.uu.model.response.SimpleResponse;

import app.api.ApiRequest2;

public final class SimpleRequest extends ApiRequest2<SimpleResponse> {
    protected SimpleRequest() {
        super(0,
                null,
                null,
                null,
                null);
    }
}
