/*
 * Reacts to the outcome of a permission dialog for picking a group avatar. Each permission result
 * is logged under the "image_pick" tag. Once permission is granted, the system image picker opens
 * from the fragment's activity, and cancel or denial does nothing.
 */
package app.chat;

import android.content.Intent;

import app.image.PermissionDialogs;
import app.eventlog.EventLogger;
import com.netease.ps.im.fragment.CreateGroup2Fragment;
import com.netease.uu.model.log.OpenGalleryAvatarPickerLog;
import com.netease.uu.model.log.permission.AuthorityLogFactory;
import util.IntentUtil;

public final class AvatarPickCallback implements PermissionDialogs.PermissionDialogListener {
    public final CreateGroup2Fragment fragment;

    public AvatarPickCallback(CreateGroup2Fragment createGroup2Fragment) {
        this.fragment = createGroup2Fragment;
    }

    @Override
    public final void onPermissionResult(int i) {
        EventLogger.logEvent(AuthorityLogFactory.newLog(i, "image_pick"));
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onPermissionGranted() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        // The picked image comes back to the fragment's activity under request code 10000. The
        // gallery-open log is written only when this call returns true, so launches that fail are
        // not counted.
        if (IntentUtil.startActivityForResultSafely(this.fragment.getActivity(), intent, 10000)) {
            EventLogger.Factory.INSTANCE.log(new OpenGalleryAvatarPickerLog());
        }
    }

    @Override
    public final void onPermissionDenied() {
    }
}
