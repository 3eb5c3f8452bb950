/*
 * Adapts Volley's string success and error callbacks into onSuccess and onError for subclasses, so
 * onError never receives null. Each result goes to this listener first and then, if one is set, to
 * a second feedback listener with the same value.
 */
package com.netease.uu.listener;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.uu.common.R;
import com.netease.uu.utils.ContextUtilsKt;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public abstract class BridgeListener implements Response.Listener<String>, Response.ErrorListener {

    @Nullable private BridgeListener mFeedbackListener;

    public final void setFeedbackListener(@Nullable BridgeListener listener) {
        mFeedbackListener = listener;
    }

    @Override
    public final void onResponse(String response) {
        onSuccess(response);
        if (mFeedbackListener != null) {
            mFeedbackListener.onSuccess(response);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (error == null) {
            Context context = ContextUtilsKt.getContext();
            // A null error is replaced by one carrying the localized unknown-error text, so both
            // listeners see a non-null error.
            error = new VolleyError(context.getString(R.string.unknown_error));
        }
        onError(error);
        if (mFeedbackListener != null) {
            mFeedbackListener.onError(error);
        }
    }

    public abstract void onSuccess(@NonNull String response);

    public abstract void onError(@NonNull VolleyError error);
}
