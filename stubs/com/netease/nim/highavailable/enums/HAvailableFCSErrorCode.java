// Stand-in for the IM SDK's (not fetched) FCS error code of its native "high-available" library: only the type that the
// FCS upload and download listener interfaces name; the native library that would report the codes is not here.
package com.netease.nim.highavailable.enums;

public enum HAvailableFCSErrorCode {
}
