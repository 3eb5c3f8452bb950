/*
 * Permission-dialog listener for the post editor that, once access is granted, splits the picked
 * media into a video and images. The first entry becomes the editor's video and the rest become
 * its image list. Cancel and denial do nothing, and each permission result is logged under
 * image_pick.
 */
package app.ui.handlers;

import com.netease.ps.framework.core.BaseActivity;
import com.netease.uu.activity.CommonEditorActivity;
import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.model.log.permission.AuthorityLogFactory;
import com.netease.uu.model.media.MultiMediaInfo;

import java.util.List;

import app.eventlog.EventLogger;
import app.image.PermissionDialogs;

import kotlin.jvm.internal.Intrinsics;

public final class PostEditorPickCallback implements PermissionDialogs.PermissionDialogListener {
    public final PostEditorActivity activity;
    public final List<MultiMediaInfo> mediaList;

    public PostEditorPickCallback(PostEditorActivity postEditorActivity, List<MultiMediaInfo> list) {
        this.activity = postEditorActivity;
        this.mediaList = list;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onPermissionDenied() {
    }

    @Override
    public final void onPermissionGranted() {
        boolean z10;
        // The list must hold at least one entry. For example, [video, img1, img2] gives videoInfo
        // = video and images [img1, img2], while a single entry leaves the image list empty.
        this.activity.videoInfo = this.mediaList.get(0);
        PostEditorActivity postEditorActivity = this.activity;
        MultiMediaInfo multiMediaInfo = postEditorActivity.videoInfo;
        // Only a local video marked for compression is checked; if it fails isValidCompressVideo
        // it is dropped, and updateVideoView below then works with a null video.
        if (multiMediaInfo != null && multiMediaInfo.isLocalUri() && multiMediaInfo.isCompressVideo()) {
            BaseActivity activity = postEditorActivity.getActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "activity");
            if (multiMediaInfo.isValidCompressVideo(activity)) {
                z10 = true;
            } else {
                z10 = false;
            }
            if (!z10) {
                postEditorActivity.videoInfo = null;
            }
        }
        this.activity.updateVideoView();
        CommonEditorActivity postEditorActivity2 = this.activity;
        List<MultiMediaInfo> list = this.mediaList;
        postEditorActivity2.setImages(list.subList(1, list.size()), true);
        // Compression runs after the views and images are set, using whatever videoInfo survived
        // the check.
        this.activity.compressVideoIfNeeded();
    }

    @Override
    public final void onPermissionResult(int i) {
        EventLogger.logEvent(AuthorityLogFactory.newLog(i, "image_pick"));
    }
}
