/*
 * Simplifies the upload callbacks: progress is forwarded and never asks to cancel, success keeps
 * only status and URL, and cancel is ignored.
 */
package com.netease.ps.filepicker;

import androidx.annotation.Nullable;

public abstract class FilePickerUploadResponseHandler implements FilePickerUploadBaseHandler {

    @Override
    public boolean onControlProgress(long progress, long total) {
        onProgress(progress, total);
        return false;
    }

    public abstract void onProgress(long progress, long total);

    @Override
    public void onSuccess(int statusCode, String mime, String resDirectUrl, @Nullable String videoCover) {
        onSuccess(statusCode, resDirectUrl);
    }

    public abstract void onSuccess(int statusCode, String result);

    @Override
    public void onCancel() {

    }

}
