/*
 * File-carrying event whose origin files the reporter zips and uploads before the event's JSON can
 * carry a link. The reporter stores the zip through setZipFile, and setFileUrl marks a successful
 * upload. From then on, fileUploaded is true and toJson adds the URL. A separate file retry
 * counter reuses the base backoff formula, so upload retries and report retries advance
 * independently.
 */
package com.netease.yunxin.report.sdk.event;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsFileEvent extends AbsEvent {
    private File zipFile;
    private String fileUrl;
    private int fileRetriedCount = 0;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        // putOpt ignores a null value, so the key is absent until setFileUrl has stored an
        // uploaded URL.
        json.putOpt(getUrlKey(), fileUrl);

        return json;
    }

    public abstract List<String> getOriginFiles();

    /**
     * Returning true makes the reporter delete every origin path recursively after a successful
     * upload.
     */
    public boolean deleteOriginFile() {
        // 默认不删除，上传成功后文件上传成功文件需要由外部删除
        return false;
    }

    public String getUrlKey() {
        return "filename";
    }

    /**
     * 文件上传重试次数，默认与上报次数一致
     */
    private int fileRetryCount() {
        return retryCount();
    }

    public final File getZipFile() {
        return zipFile;
    }

    public final void markFileRetry() {
        fileRetriedCount++;
    }

    public int nextRetryFileTime() {
        return calculateRetryTime(fileRetriedCount);
    }

    public final boolean fileUploaded() {
        return fileUrl != null;
    }

    /**
     * The file retry limit follows retryCount, so an event overriding retryCount changes both
     * limits.
     */
    public boolean fileRetryUseUp() {
        return fileRetriedCount > fileRetryCount();
    }

    public final void setZipFile(File zipFile) {
        this.zipFile = zipFile;
    }

    public final void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public final boolean zipFileExists() {
        return zipFile != null && zipFile.exists();
    }
}
