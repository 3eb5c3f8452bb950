/*
 * Relays events from one image upload to the editor's shared UploadCallback2, and on success
 * rewrites the matching chosenImages entry as a network image sized from the local Bitmap.
 * Progress is placed within the whole batch by adding baseSize, the bytes counted for earlier
 * files, to this file's share scaled to its own size. Every progress tick returns the activity's
 * uploadCancelled flag to the uploader, which is how a cancel set on the activity reaches a
 * running upload.
 */
package app.ui.handlers;

import android.graphics.Bitmap;

import app.download.UploadListener;
import com.netease.sj.R;
import com.netease.uu.activity.CommonEditorActivity;
import com.netease.uu.model.media.MultiMediaInfo;

import java.util.ArrayList;
import java.util.List;

import util.DataChecks;

/**
 * Reports one image's upload to the shared UploadCallback2. `index` is this image's slot in
 * chosenImages.
 */
public final class ImageUploadCallback implements UploadListener {
    public final int index;
    public final Bitmap bitmap;
    public final boolean isLast;
    public final CommonEditorActivity.UploadCallback2 callback;
    public final List<MultiMediaInfo> list;
    public final MultiMediaInfo info;
    public final long baseSize;
    public final long totalSize;

    public final CommonEditorActivity activity;

    public ImageUploadCallback(CommonEditorActivity commonEditorActivity, int index, Bitmap bitmap, boolean isLast, CommonEditorActivity.UploadCallback2 uploadCallback2, List<MultiMediaInfo> list, MultiMediaInfo multiMediaInfo, long baseSize, long totalSize) {
        this.activity = commonEditorActivity;
        this.index = index;
        this.bitmap = bitmap;
        this.isLast = isLast;
        this.callback = uploadCallback2;
        this.list = list;
        this.info = multiMediaInfo;
        this.baseSize = baseSize;
        this.totalSize = totalSize;
    }

    @Override
    public final void onCancel() {
        this.callback.onCancel();
    }

    @Override
    public final boolean onProgress(long uploadedSize, long totalSize) {
        // Example: baseSize 1000, info size 500, uploader reports 50 of 100 bytes, giving 1000 +
        // 50*500/100 = 1250 of totalSize; multiplying before dividing keeps long precision.
        this.callback.onProgress(this.baseSize + (uploadedSize * this.info.getSize() / totalSize), this.totalSize);
        return this.activity.uploadCancelled;
    }

    @Override
    public final void onSuccess(int index, String mime, String fileUrl, String extra) {
        // A null or empty URL counts as a failed upload and falls through to onResult with false
        // and slot 0, not this image's index.
        if (DataChecks.isNotEmpty(fileUrl)) {
            int width = this.bitmap.getWidth();
            int height = this.bitmap.getHeight();
            ArrayList<MultiMediaInfo> mediaInfoList = this.activity.chosenImages;
            if (mediaInfoList != null) {
                mediaInfoList.get(this.index).updateToNetImage(fileUrl, width, height);
            }
            // A non-last upload passes the list on through onImagesReady, while the last one
            // reports this file's size through onSizeKnown instead.
            if (!this.isLast) {
                this.callback.onImagesReady(this.list);
                return;
            } else {
                this.callback.onSizeKnown(this.info.getSize());
                return;
            }
        }
        this.callback.onResult(false, this.list, 0, "url invalid", this.activity.getString(R.string.unknown_error));
    }

    @Override
    public final void onError(int index, String errMsg) {
        CommonEditorActivity commonEditorActivity = this.activity;
        this.callback.onResult(false, this.list, index, errMsg, commonEditorActivity.getString(R.string.network_error_retry));
    }
}
