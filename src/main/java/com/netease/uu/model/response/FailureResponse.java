/*
 * Turns a failed or missing UUNetworkResponse into a SimpleResponse whose status and message are
 * never empty. The error text of a BaseResponse nested in a CommentProxyResponse takes priority.
 * After that come the original response's own status and message, and then fixed fallbacks. The
 * original object is kept in originResponse.
 */
package com.netease.uu.model.response;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.sj.R;
import com.netease.uu.model.comment.BaseResponse;

import app.image.AppContextKt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FailureResponse<T extends UUNetworkResponse> extends SimpleResponse {

    @Nullable
    @SerializedName("origin_response_data")
    @Expose
    public T originResponse;

    public FailureResponse(@Nullable T response) {
        originResponse = response;
        String bsMsg = null;
        // instanceof is false for null, so a null response skips this branch and falls through to
        // the fallbacks.
        if (response instanceof CommentProxyResponse) {
            CommentProxyResponse<?> cpResponse = (CommentProxyResponse<?>) response;
            if (cpResponse.result instanceof BaseResponse) {
                bsMsg = ((BaseResponse) cpResponse.result).error;
            }
        }

        if (bsMsg != null) {
            // The nested error fills both status and message with the same text.
            status = bsMsg;
            message = bsMsg;
        } else if (response != null) {
            status = response.status;
            message = response.message;
        }

        // Fallbacks apply per field: a response with status "fail" and an empty message keeps
        // "fail" and gets the localized unknown_error string as its message.
        if (TextUtils.isEmpty(status)) {
            status = "unknown error";
        }

        if (TextUtils.isEmpty(message)) {
            message = AppContextKt.getAppContext().getString(R.string.unknown_error);
        }
    }
}
