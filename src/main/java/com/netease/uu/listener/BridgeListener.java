package com.netease.uu.listener;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.uu.common.R;
import com.netease.uu.utils.ContextUtilsKt;

import h.b.c.r;
import h.b.c.w;

/**
 * Relays every result to the subclass first, then to the optional feedback listener; both entry
 * points are final so the relay cannot be skipped.
 */
public abstract class BridgeListener implements r.b_2<String>, r.a {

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
    public final void onErrorResponse(w error) {
        // A null error is replaced with an unknown-error instance so the NonNull contract of
        // onError holds for both listeners.
        if (error == null) {
            Context context = ContextUtilsKt.getContext();
            error = new w(context.getString(R.string.unknown_error));
        }
        onError(error);
        if (mFeedbackListener != null) {
            mFeedbackListener.onError(error);
        }
    }

    public abstract void onSuccess(@NonNull String response);

    public abstract void onError(@NonNull w error);
}
