package app.im.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.share.ShareError;

public interface ErrorListener {
    void onError(
        final int errCode,
        @NonNull final ShareError errType,
        @Nullable final String msg
    );
}
