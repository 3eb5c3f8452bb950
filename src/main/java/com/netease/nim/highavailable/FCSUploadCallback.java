/*
 * Receives an upload's outcome as an error code, HTTP status and reason, plus progress and speed
 * reports along the way.
 */
package com.netease.nim.highavailable;

import com.netease.nim.highavailable.enums.HAvailableFCSErrorCode;

public interface FCSUploadCallback {

  void onUploadResult(HAvailableFCSErrorCode code, int httpStatusCode, String errorReason);

  void onUploadProgress(long doneSize, long totalSize);

  void onUploadSpeed(long speed);

}
