/*
 * Records how the user answers when a share screen asks for storage permission to save an image.
 * Continuing, refusing or cancelling each writes a click log. A permission error is logged with
 * its reason under the share_image_save scene. Refusing and cancelling both write the same cancel
 * log, so the records cannot tell them apart. The class has no fields, so a single instance can be
 * shared.
 */
package app.share;

import app.eventlog.EventLogger;

import com.netease.uu.model.log.permission.AuthorityLogFactory;
import com.netease.uu.model.log.share.ImageShareStoragePermissionRequestCancelClickLog;
import com.netease.uu.model.log.share.ImageShareStoragePermissionRequestContinueClickLog;

import sharelistener.TencentShareListener;

public final class ImageSharePermissionCallback implements TencentShareListener {
    @Override
    public final void onContinue() {
        ImageShareStoragePermissionRequestContinueClickLog log = new ImageShareStoragePermissionRequestContinueClickLog();
        EventLogger.InstanceHolder.instance.log(log);
    }

    @Override
    public final void onRefuse() {
        ImageShareStoragePermissionRequestCancelClickLog log = new ImageShareStoragePermissionRequestCancelClickLog();
        EventLogger.InstanceHolder.instance.log(log);
    }

    @Override
    public final void onCancel() {
        ImageShareStoragePermissionRequestCancelClickLog log = new ImageShareStoragePermissionRequestCancelClickLog();
        EventLogger.InstanceHolder.instance.log(log);
    }

    @Override
    public final void onAuthorityError(int reason) {
        // The reason code goes to the factory unchanged. The log is sent through the static
        // logEvent instead of the singleton instance.
        EventLogger.logEvent(AuthorityLogFactory.newLog(reason, "share_image_save"));
    }
}
