/*
 * Relays events from one media upload to the editor's shared UploadCallback2, and on success
 * rewrites the matching chosenImages entry as a network image using the width and height stored in
 * its MultiMediaInfo. Progress is placed within the batch total by adding baseSize, the bytes
 * counted for earlier files, to this file's share scaled to its own size. Each progress tick
 * returns the activity's uploadCancelled flag to the uploader.
 */
package app.ui.handlers;

import com.netease.sj.R;
import com.netease.uu.activity.CommonEditorActivity;
import com.netease.uu.model.media.MultiMediaInfo;

import java.util.ArrayList;
import java.util.List;

import app.download.UploadListener;
import util.DataChecks;

/**
 * Reports one media file's upload to the shared UploadCallback2. `index` is its slot in
 * chosenImages.
 */
public final class VideoUploadCallback implements UploadListener {
    public final int index;
    public final MultiMediaInfo info;
    public final boolean isLast;
    public final CommonEditorActivity.UploadCallback2 callback;
    public final List<MultiMediaInfo> list;
    public final long baseSize;
    public final long totalSize;

    public final CommonEditorActivity activity;

    public VideoUploadCallback(CommonEditorActivity commonEditorActivity, int index, MultiMediaInfo info, boolean isLast, CommonEditorActivity.UploadCallback2 uploadCallback2, List<MultiMediaInfo> list, long baseSize, long totalSize) {
        this.activity = commonEditorActivity;
        this.index = index;
        this.info = info;
        this.isLast = isLast;
        this.callback = uploadCallback2;
        this.list = list;
        this.baseSize = baseSize;
        this.totalSize = totalSize;
    }

    @Override
    public final void onCancel() {
        this.callback.onCancel();
    }

    @Override
    public final boolean onProgress(long currentSize, long totalSize) {
        // Example: baseSize 2000, info size 800, 25 of 100 bytes sent gives 2000 + 25*800/100 =
        // 2200 of totalSize.
        this.callback.onProgress(this.baseSize + (currentSize * this.info.getSize() / totalSize), this.totalSize);
        return this.activity.uploadCancelled;
    }

    @Override
    public final void onSuccess(int index, String mime, String fileUrl, String extra) {
        if (DataChecks.isNotEmpty(fileUrl)) {
            // gif 图片的地址补上扩展名
            if (kotlin.text.StringsKt.equals(mime, "image/gif", false)) {
                fileUrl = fileUrl + ".gif";
            }
            int width = this.info.getWidth();
            int height = this.info.getHeight();
            ArrayList<MultiMediaInfo> mediaInfoList = this.activity.chosenImages;
            if (mediaInfoList != null) {
                mediaInfoList.get(this.index).updateToNetImage(fileUrl, width, height);
            }
            if (!this.isLast) {
                this.callback.onImagesReady(this.list);
                return;
            } else {
                this.callback.onSizeKnown(this.info.getSize());
                return;
            }
        }
        // A null or empty URL is reported as a failure with slot 0 rather than this file's index.
        this.callback.onResult(false, this.list, 0, "url invalid", this.activity.getString(R.string.unknown_error));
    }

    @Override
    public final void onError(int index, String errMsg) {
        CommonEditorActivity commonEditorActivity = this.activity;
        this.callback.onResult(false, this.list, index, errMsg, commonEditorActivity.getString(R.string.network_error_retry));
    }
}
