package app.ui.handlers;

import com.netease.sj.R;
import com.netease.uu.activity.CommonEditorActivity;
import com.netease.uu.model.media.MultiMediaInfo;
import util.DataChecks;
import app.download.UploadListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Upload listener for one file in a batch. offset holds the bytes counted before this file and
 * total the batch size, so progress is reported for the whole batch.
 */
public final class MediaUploadCallback implements UploadListener {
    public final CommonEditorActivity editorActivity;
    public final int index;
    public final boolean isVideo;
    public final CommonEditorActivity.UploadCallback2 listener;
    public final List<MultiMediaInfo> mediaList;
    public final MultiMediaInfo mediaInfo;
    public final long offset;
    public final long total;

    public MediaUploadCallback(CommonEditorActivity commonEditorActivity, int i, boolean z, CommonEditorActivity.UploadCallback2 uploadCallback2, List<MultiMediaInfo> list, MultiMediaInfo multiMediaInfo, long j, long j10) {
        this.editorActivity = commonEditorActivity;
        this.index = i;
        this.isVideo = z;
        this.listener = uploadCallback2;
        this.mediaList = list;
        this.mediaInfo = multiMediaInfo;
        this.offset = j;
        this.total = j10;
    }

    @Override
    public final void onCancel() {
        this.listener.onCancel();
    }


    /**
     * Example: a file of size 4,000 reports 50 of 100, with offset 6,000, so 8,000 of total is
     * reported.
     */
    @Override
    public final boolean onProgress(long j, long j10) {
        // Scale this file's progress to its size and add the bytes already uploaded before it
        this.listener.onProgress(((this.mediaInfo.getSize() * j) / j10) + this.offset, this.total);
        // Returns the activity's cancel flag to the uploader on every progress step.
        return this.editorActivity.uploadCancelled;
    }

    @Override
    public final void onSuccess(int i, String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "mime");
        Intrinsics.checkNotNullParameter(str2, "fileUrl");
        // An empty file URL counts as a failure: reported with code 0 and "url invalid".
        if (DataChecks.isNotEmpty(str2)) {
            CommonEditorActivity commonEditorActivity = this.editorActivity;
            int i10 = this.index;
            // The entry at index is switched to its network URL. If chosenImages is null, no entry
            // is updated but the listener is still notified.
            ArrayList<MultiMediaInfo> arrayList = commonEditorActivity.chosenImages;
            if (arrayList != null) {
                MultiMediaInfo multiMediaInfo = arrayList.get(i10);
                multiMediaInfo.updateToNetVideo(str2, str3);
            }

            // Images report the whole media list; videos report only this file's size.
            if (!this.isVideo) {
                this.listener.onImagesReady(this.mediaList );
                return;
            } else {
                this.listener.onSizeKnown(this.mediaInfo.getSize());
                return;
            }
        } else {
            CommonEditorActivity.UploadCallback2 uploadCallback2 = this.listener;
            List<MultiMediaInfo> list = this.mediaList ;
            String string = this.editorActivity.getString(R.string.unknown_error);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.unknown_error)");
            uploadCallback2.onResult(true, list, 0, "url invalid", string);
            return;
        }
    }

    /**
     * Any upload error is passed on with its own code and message plus a generic retry text. The
     * first argument is true, as in the empty-URL case.
     */
    @Override
    public final void onError(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "errMsg");
        CommonEditorActivity.UploadCallback2 uploadCallback2 = this.listener;
        List<MultiMediaInfo> list = this.mediaList;
        String string = this.editorActivity.getString(R.string.network_error_retry);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.network_error_retry)");
        uploadCallback2.onResult(true, list, i, str, string);
    }
}
