// Stand-in for the upload SDK's callback (cannot be had).
package com.netease.yunxin.nos.sdk;

public interface UploadCallback {
    void onFailure(Object bizKey, int errorCode, String message);

    void onCanceled(Object bizKey);

    void onSuccess(Object bizKey, String downloadUrl);

    void onProgress(Object bizKey, long progress, long total);
}
