package app.im.listener;

import androidx.annotation.NonNull;

import app.share.ShareError;

public interface ResultListener {
    void onResult(@NonNull final ShareError result);
}
