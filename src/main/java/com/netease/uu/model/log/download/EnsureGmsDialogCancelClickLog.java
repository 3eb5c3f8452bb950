/*
 * Builds the ENSURE_GMS_DIALOG_CANCEL_CLICK event, reusing EnsureGmsDialogShowLog.makeParam so its
 * fields match the show event.
 */
package com.netease.uu.model.log.download;

import com.netease.uu.model.log.OthersLog;

public class EnsureGmsDialogCancelClickLog extends OthersLog {
    public EnsureGmsDialogCancelClickLog(String gid, String helperStatus, String scene) {
        super("ENSURE_GMS_DIALOG_CANCEL_CLICK", EnsureGmsDialogShowLog.makeParam(gid, helperStatus, scene));
    }
}
