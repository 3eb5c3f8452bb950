/*
 * Analytics log holding only the fixed event name
 * SCREENSHOT_STORAGE_PERMISSION_REQUEST_CONTINUE_CLICK, passed to OthersLog with no JSON value.
 */
package com.netease.uu.model.log.share;

import com.netease.uu.model.log.OthersLog;

public class ScreenshotStoragePermissionRequestContinueClickLog extends OthersLog {
    public ScreenshotStoragePermissionRequestContinueClickLog() {
        super("SCREENSHOT_STORAGE_PERMISSION_REQUEST_CONTINUE_CLICK");
    }
}
