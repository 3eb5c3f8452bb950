/*
 * Base Volley listener for typed API responses that sorts each answer into success, failure or
 * error, and mirrors the outcome to an optional feedback logger listener. A response counts as a
 * failure when a per-URL forced-failure preference is on or ResponseUtils rejects it, and a
 * failure reaches the logger only if onFailure returns false. An auth required or auth invalid
 * failure queues one AuthRequest at a time, guarded by a static flag shared by every listener,
 * which that request's own callbacks clear.
 */
package com.netease.uu.listener;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ps.framework.network.RequestManager;
import com.netease.uu.common.R;
import com.netease.uu.logger.FeedbackLogger;
import com.netease.uu.model.response.AuthResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.network.account.AuthRequest;
import com.netease.uu.utils.ContextUtilsKt;
import com.netease.uu.utils.PrefUtils;
import com.netease.uu.utils.ResponseUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public abstract class UUNetworkListener<T extends UUNetworkResponse>
        implements Response.Listener<T>, Response.ErrorListener {

    /**
     * Set by the caller so the forced-failure preference can be checked per URL; a null value is
     * passed to that check as it is.
     */
    @Nullable private String mUrl;

    public final void setUrl(@Nullable String url) {
        mUrl = url;
    }

    /**
     * Receives the same success, unconsumed failure and error callbacks after this listener has
     * handled them.
     */
    @Nullable private UUNetworkListener<T> mFeedbackLoggerListener;

    public final void setFeedbackLoggerListener(@Nullable UUNetworkListener<T> listener) {
        mFeedbackLoggerListener = listener;
    }

    @Override
    public final void onResponse(T response) {
        // force failed api request
        if (PrefUtils.isApiForceFailed(mUrl)) {
            // The response is rewritten in place, so onFailure sees the forced status and message;
            // this path returns early, so no auth restore is attempted.
            response.status = "force_test";
            response.message = "强制api请求失败";

            FailureResponse<T> failureResponse = new FailureResponse<>(response);
            boolean consumed = onFailure(failureResponse);
            if (!consumed && mFeedbackLoggerListener != null) {
                mFeedbackLoggerListener.onFailure(failureResponse);
            }
            return;
        }

        if (ResponseUtils.isValid(response)) {
            onSuccess(response);
            // Success is always mirrored, unlike failure, which the logger sees only when
            // onFailure returns false.
            if (mFeedbackLoggerListener != null) {
                mFeedbackLoggerListener.onSuccess(response);
            }
        } else {
            FailureResponse<T> failureResponse = new FailureResponse<>(response);
            // Read before onFailure, which clears it when this is the AuthRequest's own answer.
            boolean restoringAuth = RESTORING_AUTH;
            boolean consumed = onFailure(failureResponse);
            if (!consumed && mFeedbackLoggerListener != null) {
                mFeedbackLoggerListener.onFailure(failureResponse);
            }

            // RESTORING_AUTH is static, so at most one AuthRequest is started across all listeners
            // until it finishes; success, failure and error all clear it. Its own auth required or
            // auth invalid answer starts no new one.
            if (!restoringAuth && response != null && (
                    response.status.equals("auth required") ||
                            response.status.equals("auth invalid"))) {
                FeedbackLogger.getInstance().warn("LOGIN", "Session失效，重新获取auth: "
                        + response.status);
                Context context = ContextUtilsKt.getContext();
                // Set before the request is queued, so another listener whose failure arrives
                // before the auth answer reads true and queues nothing.
                RESTORING_AUTH = true;
                RequestManager.getInstance(context).addRequest(new AuthRequest(
                        new UUNetworkListener<AuthResponse>() {
                    @Override
                    public void onSuccess(@NonNull AuthResponse response) {
                        FeedbackLogger.getInstance().info("BOOT", "重新获取auth保存登录参数成功");
                        RESTORING_AUTH = false;
                    }

                    @Override
                    public boolean onFailure(@NonNull FailureResponse<AuthResponse> response) {
                        RESTORING_AUTH = false;
                        // Returning false marks the failure as unconsumed, so a feedback logger
                        // listener, if one is set on this request, also receives it.
                        return false;
                    }

                    @Override
                    public void onError(@NonNull VolleyError error) {
                        RESTORING_AUTH = false;
                    }
                }));
            }
        }
    }

    /**
     * @return false if not consume this event
     */
    @MainThread
    public abstract boolean onFailure(@NonNull FailureResponse<T> response);

    /**
     * Called only for responses that passed ResponseUtils.isValid and were not forced to fail.
     */
    public abstract void onSuccess(@NonNull T response);

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (error == null) {
            Context context = ContextUtilsKt.getContext();
            // A null Volley error becomes one carrying the localized unknown-error text, so
            // onError and the feedback listener always get a non-null value.
            error = new VolleyError(context.getString(R.string.unknown_error));
        }
        onError(error);
        if (mFeedbackLoggerListener != null) {
            mFeedbackLoggerListener.onError(error);
        }
    }

    public abstract void onError(@NonNull VolleyError error);

    /**
     * Static, so it is shared by every listener instance and type argument; it is true only
     * between queuing an AuthRequest and that request's first callback.
     */
    private static boolean RESTORING_AUTH = false;
}
