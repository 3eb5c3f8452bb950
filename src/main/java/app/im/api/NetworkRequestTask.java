package app.im.api;

import app.api.ApiRequest2;
import network.NetworkError;
import app.image.AppContextKt;
import network.RequestDispatcher;
import app.ui.callback.NetworkResponseHandler;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Turns a callback-style ApiRequest2 into a suspending call that resumes when the handler gets a
 * result.
 */
public abstract class NetworkRequestTask<T extends UUNetworkResponse> {

    /**
     * The handler passed in is the only path that resumes the waiting coroutine, so the request
     * must report through it.
     */
    public abstract ApiRequest2<T> createCall(NetworkResponseHandler<T> networkResponseHandler);

    public final Object awaitResponse(Continuation<? super T> continuation) {
        // Resume mode 1 makes the continuation cancellable; initCancellability must run before
        // dispatch.
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        ApiRequest2<T> call = createCall(new NetworkResponseHandler<T>() {
            @Override
            public final void onError(NetworkError networkError) {
                cancellableContinuation.resumeWith(ResultKt.createFailure(networkError));
            }

            @Override
            public final boolean onFailureResponse(FailureResponse failureResponse) {
                // A failure response resumes normally with its origin response, not as an
                // exception.
                cancellableContinuation.resumeWith(failureResponse.originResponse);
                return false;
            }

            @Override
            public final void handleSuccess(T response) {
                cancellableContinuation.resumeWith(response);
            }
        });
        // Registered before dispatch, so a cancel that arrives while the request runs still
        // reaches it.
        cancellableContinuation.invokeOnCancellation(new CancelHandler(call));
        try {
            RequestDispatcher.getInstance(AppContextKt.getAppContext()).execute(call);
        } catch (Exception e) {
            cancellableContinuation.resumeWith(ResultKt.createFailure(e));
        }
        // Returns the suspension marker while no result exists, otherwise the value already
        // delivered.
        return cancellableContinuation.getResult();
    }
}
