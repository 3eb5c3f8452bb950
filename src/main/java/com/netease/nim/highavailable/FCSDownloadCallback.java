/*
 * Receives a download's outcome as an error code, HTTP status and reason, plus progress and speed
 * reports along the way.
 */
package com.netease.nim.highavailable;

import com.netease.nim.highavailable.enums.HAvailableFCSErrorCode;

public interface FCSDownloadCallback {

  void onDownloadResult(HAvailableFCSErrorCode code, int httpStatusCode, String errorReason);

  void onDownloadProgress(long doneSize, long totalSize);

  void onDownloadSpeed(long speed);
}
