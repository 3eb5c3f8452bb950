/*
 * Save button handler for the post media viewer. It logs the click when both the post id and
 * community id are present, then saves the image at the viewer's current position. If storage
 * write permission is already granted it saves at once; otherwise it asks through a permission
 * dialog whose callbacks save the image on grant and log the user's choice.
 */
package app.ui.handlers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import app.eventlog.EventLogger;
import app.image.PermissionDialogs;
import listener.ViewClickListener;
import com.netease.sj.R;
import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.model.log.permission.AuthorityLogFactory;
import com.netease.uu.model.log.share.ImageViewerSaveBtnClickLog;
import com.netease.uu.model.log.share.ImageViewerStoragePermissionRequestCancelClickLog;
import com.netease.uu.model.log.share.ImageViewerStoragePermissionRequestContinueClickLog;
import com.netease.uu.widget.UUToast;
import util.DataChecks;

public final class ImageViewerSaveClickListener extends ViewClickListener {

    public final PostsMediaViewerActivity activity;

    public ImageViewerSaveClickListener(PostsMediaViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        // The click log needs both ids, so a viewer without a post or community context saves
        // images without logging the click.
        if (DataChecks.allNotEmpty(activity.postId, activity.communityId)) {
            EventLogger.Holder.INSTANCE.log(ImageViewerSaveBtnClickLog.postImgViewerLog(activity.communityId, activity.postId));
        }

        Context context = activity.getActivity();
        if (context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                activity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            // currentPosition is a static field of the viewer class, so the saved image is
            // whichever index it holds at click time.
            PostsMediaViewerActivity.saveImage(activity, activity.imageUrls.get(PostsMediaViewerActivity.currentPosition));
        } else {
            PermissionDialogs.requestPermission(activity.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionDialogs.PermissionDialogListener() {
                @Override
                public void onPermissionGranted() {
                    // Granting both saves the image and logs the continue choice; denial and
                    // cancel log the same cancel event, so the two look the same in the logs.
                    PostsMediaViewerActivity.saveImage(activity, activity.imageUrls.get(PostsMediaViewerActivity.currentPosition));
                    EventLogger.Holder.INSTANCE.log(new ImageViewerStoragePermissionRequestContinueClickLog());
                }

                @Override
                public void onPermissionDenied() {
                    EventLogger.Holder.INSTANCE.log(new ImageViewerStoragePermissionRequestCancelClickLog());
                }

                @Override
                public void onPermissionResult(int result) {
                    // Every result code is logged under the "image_save" scene. Only code 6 adds a
                    // toast about the denied permission, and codes 1 and 2 lead to no further
                    // action.
                    EventLogger.logEvent(AuthorityLogFactory.newLog(result, "image_save"));
                    if (result == 2
                            || result == 1
                            || result == 6) {
                        if (result == 6) {
                            UUToast.display(R.string.share_library_deny_permission_for_share_image_tips);
                        }
                    }
                }

                @Override
                public void onCancel() {
                    EventLogger.Holder.INSTANCE.log(new ImageViewerStoragePermissionRequestCancelClickLog());
                }
            },
                    activity.getString(R.string.external_storage_permission_request),
                    activity.getString(R.string.carry_on),
                    activity.getString(R.string.cancel));
        }
    }

}
