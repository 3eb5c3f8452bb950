/*
 * Analytics log holding only the fixed event name
 * IMAGE_VIEWER_STORAGE_PERMISSION_REQUEST_CANCEL_CLICK, passed to OthersLog with no JSON value.
 */
package com.netease.uu.model.log.share;

import com.netease.uu.model.log.OthersLog;

public class ImageViewerStoragePermissionRequestCancelClickLog extends OthersLog {
    public ImageViewerStoragePermissionRequestCancelClickLog() {
        super("IMAGE_VIEWER_STORAGE_PERMISSION_REQUEST_CANCEL_CLICK");
    }
}
