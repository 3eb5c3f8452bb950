/*
 * Handler that sends every network success to handleResponse with fromCache set to false; onStart
 * is an empty hook that subclasses may override.
 */
package app.ui.callback;

import com.netease.uu.model.response.UUNetworkResponse;

public abstract class SuccessResponseHandler<T extends UUNetworkResponse> extends NetworkResponseHandler<T> {
    @Override
    public final void handleSuccess(T response) {
        handleResponse(response, false);
    }

    public void onStart() {
    }

    public abstract void handleResponse(T response, boolean fromCache);
}
