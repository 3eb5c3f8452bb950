/*
 * Base for one-shot network calls that a coroutine can suspend on. Subclasses supply only
 * createCall. awaitResponse hands it a handler that resumes a cancellable continuation, ties
 * caller cancellation to the built request, dispatches the request, and returns the suspended
 * marker or an already available result. The nested callback and cancel handler let callers do the
 * same through suspendCancellableCoroutine.
 */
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
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public abstract class NetworkRequestTask<T extends UUNetworkResponse> {

    public abstract ApiRequest2<T> createCall(NetworkResponseHandler<T> networkResponseHandler);

    public final Object awaitResponse(Continuation<? super T> continuation) {
        // Resume mode 1 is the cancellable mode that suspendCancellableCoroutine uses, and the
        // continuation wraps the intercepted caller so resumption goes through its dispatcher.
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
        // Binds the continuation to the caller's Job, so cancelling the caller reaches the
        // cancellation hook registered below.
        cancellableContinuation.initCancellability();
        ApiRequest2<T> call = createCall(new NetworkResponseHandler<T>() {
            @Override
            public final void onError(NetworkError networkError) {
                // Network errors resume as a failure, so the suspended caller sees them thrown.
                cancellableContinuation.resumeWith(ResultKt.createFailure(networkError));
            }

            @Override
            public final boolean onFailureResponse(FailureResponse failureResponse) {
                // A failure response resumes normally with its origin response, not an exception,
                // so the caller gets a value it must inspect itself.
                cancellableContinuation.resumeWith(failureResponse.originResponse);
                return false;
            }

            @Override
            public final void handleSuccess(T response) {
                cancellableContinuation.resumeWith(response);
            }
        });
        // Registered once the request exists, so cancelling the caller cancels exactly this
        // request.
        cancellableContinuation.invokeOnCancellation(new CancelHandler(call));
        try {
            RequestDispatcher.getInstance(AppContextKt.getAppContext()).execute(call);
        } catch (Exception e) {
            // If dispatch throws, the caller is resumed with that exception instead of staying
            // suspended.
            cancellableContinuation.resumeWith(ResultKt.createFailure(e));
        }
        // Returns the suspended marker while the request is pending; if a handler already resumed,
        // it returns that value or throws that failure.
        return cancellableContinuation.getResult();
    }

    /**
     * Handler that resumes a suspended caller (suspendCancellableCoroutine) with the request's outcome, the same way
     * awaitResponse does: the response on success, the failure's origin response on a failure response, the error
     * as an exception. A continuation that is no longer active (cancelled) is left alone.
     */
    public static final class ResponseCallback<T extends UUNetworkResponse> extends NetworkResponseHandler<T> {
        public final CancellableContinuation<? super T> continuation;

        public ResponseCallback(CancellableContinuation<? super T> continuation) {
            this.continuation = continuation;
        }

        @Override
        public void handleSuccess(T response) {
            if (continuation.isActive()) {
                continuation.resumeWith(response);
            }
        }

        @Override
        public boolean onFailureResponse(FailureResponse<T> failureResponse) {
            if (continuation.isActive()) {
                continuation.resumeWith(failureResponse.originResponse);
            }
            // false is returned whether or not the continuation was still active.
            return false;
        }

        @Override
        public void onError(NetworkError error) {
            if (continuation.isActive()) {
                continuation.resumeWith(ResultKt.createFailure(error));
            }
        }
    }

    /** Cancellation handler for suspendCancellableCoroutine: cancels the request. */
    public static final class CancelHandler implements Function1<Throwable, Unit> {
        public final ApiRequest2<?> request;

        public CancelHandler(ApiRequest2<?> request) {
            this.request = request;
        }

        @Override
        public Unit invoke(Throwable cause) {
            request.cancel();
            return Unit.INSTANCE;
        }
    }
}
