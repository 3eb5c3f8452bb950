/*
 * Callbacks for one upload; onControlProgress returning true asks the uploader to stop before its
 * next chunk.
 */
package com.netease.ps.filepicker;

import androidx.annotation.Nullable;

public interface FilePickerUploadBaseHandler {

    boolean onControlProgress(long progress, long total);

    void onSuccess(int statusCode, String mime, String resDirectUrl, @Nullable String videoCover);

    void onFailure(int statusCode, String error);

    void onCancel();
}
