/*
 * Callback that receives a single non-null ShareError as the outcome of an operation.
 */
package app.im.listener;

import androidx.annotation.NonNull;

import sharedata.ShareError;

public interface ResultListener {
    void onResult(@NonNull final ShareError result);
}
