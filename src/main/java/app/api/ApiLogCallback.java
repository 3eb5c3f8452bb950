/*
 * Logs the outcome of an ApiRequest to the feedback log under the NETWORK tag. ApiRequest attaches
 * one of these as the next link of its callback chain, and both handlers read that request's
 * timing fields.
 */
package app.api;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.eventlog.FeedbackLogger;
import app.ui.callback.ChainedCallback;

public final class ApiLogCallback extends ChainedCallback {
    public final ApiRequest request;

    public ApiLogCallback(ApiRequest apiRequest) {
        this.request = apiRequest;
    }

    @Override
    public final void handleError(@NonNull a0.v_2 error) {
        // Elapsed time is measured from startTime, which ApiRequest.r stamps when the request is
        // queued.
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.request.startTime;
        FeedbackLogger.Holder.INSTANCE.logError("NETWORK", "ApiBridgeRequest 请求错误(耗时" + elapsedRealtime + "ms): {\"url\":\"" + this.request.j() + "\",\"message\":\"" + error.getMessage() + "\"}");
    }

    @Override
    public final void handleSuccess(@NonNull String response) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.request.startTime;
        // responseSize stays -1 until ApiRequest.p has recorded the length of a response.
        FeedbackLogger.Holder.INSTANCE.logInfo("NETWORK", "ApiBridgeRequest 请求成功(耗时" + elapsedRealtime + "ms, size " + this.request.responseSize + "bytes): " + this.request.j());
    }
}
