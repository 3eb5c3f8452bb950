package app.im.api;

import app.api.ApiRequest2;
import app.api.base.BaseApiRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Cancellation callback: marks the request cancelled and drops its call.
 */
public final class CancelHandler extends Lambda implements Function1 {

    public final ApiRequest2 request;

    public CancelHandler(ApiRequest2 request) {
        super(1);
        this.request = request;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseApiRequest apiRequest = this.request;
        // Both fields change under the request's lock, so code that locks on it sees them change
        // together.
        synchronized (apiRequest.lock) {
            apiRequest.cancelled = true;
            apiRequest.call = null;
        }
        return Unit.INSTANCE;
    }
}
