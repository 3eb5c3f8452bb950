/*
 * Analytics log holding only the fixed event name
 * IMAGE_SHARE_STORAGE_PERMISSION_REQUEST_CONTINUE_CLICK, passed to OthersLog with no JSON value.
 */
package com.netease.uu.model.log.share;

import com.netease.uu.model.log.OthersLog;

public class ImageShareStoragePermissionRequestContinueClickLog extends OthersLog {
    public ImageShareStoragePermissionRequestContinueClickLog() {
        super("IMAGE_SHARE_STORAGE_PERMISSION_REQUEST_CONTINUE_CLICK");
    }
}
