/*
 * Permission dialog listener for adding images to the nine-grid adapter: once access is granted it
 * opens the image chooser with request code 10001, the adapter's maximum count and its current
 * images, and it logs each permission result it receives under image_pick.
 */
package app.ui.adapter;

import com.netease.uu.activity.ChooseImageActivity;
import com.netease.uu.adapter.NineGridImageAdapter;
import com.netease.uu.model.log.permission.AuthorityLogFactory;

import app.eventlog.EventLogger;
import app.image.PermissionDialogs;

public final class ImagePickCallback implements PermissionDialogs.PermissionDialogListener {
    public final NineGridImageAdapter adapter;

    public ImagePickCallback(NineGridImageAdapter nineGridImageAdapter) {
        this.adapter = nineGridImageAdapter;
    }

    /**
     * Cancel and denial leave the grid unchanged.
     */
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onPermissionDenied() {
    }

    @Override
    public final void onPermissionGranted() {
        ChooseImageActivity.ChooseImageCompanion companion = ChooseImageActivity.Companion;
        ChooseImageActivity.ChooseImageCompanion.start(this.adapter.activity, 10001, this.adapter.maxCount, this.adapter.getImages(), false, 16);
    }

    @Override
    public final void onPermissionResult(int i) {
        EventLogger.logEvent(AuthorityLogFactory.newLog(i, "image_pick"));
    }
}
