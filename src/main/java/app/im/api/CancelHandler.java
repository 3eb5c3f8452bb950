package app.im.api;

import app.api.ApiRequest2;
import com.android.volley.Request;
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
        Request apiRequest = this.request;
        // Both fields change under the request's lock, so code that locks on it sees them change
        // together (Volley's cancel() does this).
        apiRequest.cancel();
        return Unit.INSTANCE;
    }
}
