/*
 * Builds the ENSURE_GMS_DIALOG_CONTINUE_CLICK event, with its value built by
 * EnsureGmsDialogShowLog.makeParam so the fields match the show event.
 */
package com.netease.uu.model.log.download;

import com.netease.uu.model.log.OthersLog;

public class EnsureGmsDialogContinueClickLog extends OthersLog {
    public EnsureGmsDialogContinueClickLog(String gid, String helperStatus, String scene) {
        super("ENSURE_GMS_DIALOG_CONTINUE_CLICK", EnsureGmsDialogShowLog.makeParam(gid, helperStatus, scene));
    }
}
