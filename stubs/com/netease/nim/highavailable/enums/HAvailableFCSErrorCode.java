// Stand-in for the IM SDK's FCS (file transfer) result code that FCSDownloadCallback and FCSUploadCallback
// report; the high-available native library that fills it is not here, and the app reads no code.
package com.netease.nim.highavailable.enums;

public enum HAvailableFCSErrorCode {
}
