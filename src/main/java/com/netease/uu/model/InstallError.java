/*
 * Integer codes for why an app install failed, with zero as UNKNOWN; the source-retained
 * annotation lets int values be marked with it.
 */
package com.netease.uu.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InstallError {
    int UNKNOWN = 0;
    int FILE_CORRUPTED = 1;
    int NETWORK_ERROR = 2;
    int INSTALL_FAILED = 3;
    int INSUFFICIENT_STORAGE = 4;
    int STORAGE_UNAVAILABLE = 5;
    int USER_REJECTED = 6;
    int SPLIT_APK_FAILED = 7;
    int PERMISSION_MISSING = 8;
}
