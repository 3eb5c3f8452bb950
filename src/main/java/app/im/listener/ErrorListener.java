/*
 * Failure callback giving a numeric code, a non-null ShareError category and an optional message.
 */
package app.im.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sharedata.ShareError;

public interface ErrorListener {
    void onError(
        final int errCode,
        @NonNull final ShareError errType,
        @Nullable final String msg
    );
}
