/*
 * Wraps an upload callback for one step of the editor's image processing. Cancel, progress,
 * images-ready and result calls go straight to the delegate, after null checks on the list and the
 * error message. When the size of the current item becomes known, it calls processImage again for
 * the next index, adds that size to the running progress and passes the same delegate along, so
 * one delegate follows the whole chain of items.
 */
package app.ui.handlers;

import com.netease.uu.activity.CommonEditorActivity;
import com.netease.uu.model.media.MultiMediaInfo;

import java.util.List;

public final class EditorUploadCallbackWrapper implements CommonEditorActivity.UploadCallback2 {
    public final CommonEditorActivity activity;
    /**
     * Bytes already counted before the current item; onSizeKnown adds the current item's size to
     * this.
     */
    public final long baseProgress;
    public final CommonEditorActivity.UploadCallback2 delegate;
    /**
     * Position of the current item in mediaInfos; the next step starts at index + 1.
     */
    public final int index;
    public final List<MultiMediaInfo> mediaInfos;
    public final String sourceName;
    public final String sourcePath;
    public final long totalSize;

    @Override // com.netease.uu.activity.CommonEditorActivity.UploadCallback2
    public final void onCancel() {
        this.delegate.onCancel();
    }

    @Override // com.netease.uu.activity.CommonEditorActivity.UploadCallback2
    public final void onProgress(long current, long total) {
        this.delegate.onProgress(current, total);
    }

    @Override // com.netease.uu.activity.CommonEditorActivity.UploadCallback2
    public final void onSizeKnown(long size) {
        CommonEditorActivity commonEditorActivity = this.activity;
        String path = this.sourcePath;
        String name = this.sourceName;
        int nextIndex = this.index + 1;
        List<MultiMediaInfo> list = this.mediaInfos;
        // Running total: with baseProgress 300 and size 200, the next step starts from 500 out of
        // totalSize.
        long progress = this.baseProgress + size;
        long total = this.totalSize;
        CommonEditorActivity.UploadCallback2 uploadCallback = this.delegate;
        int defaultInt = CommonEditorActivity.DEFAULT_INT;
        // The path, name, list, total and delegate pass on unchanged; only the index and the
        // progress move forward between steps.
        commonEditorActivity.processImage(path, name, nextIndex, list, progress, total, uploadCallback);
    }

    public EditorUploadCallbackWrapper(CommonEditorActivity.UploadCallback2 uploadCallback, int index, CommonEditorActivity commonEditorActivity, String sourcePath, String sourceName, List<MultiMediaInfo> list, long baseProgress, long totalSize) {
        this.delegate = uploadCallback;
        this.index = index;
        this.activity = commonEditorActivity;
        this.sourcePath = sourcePath;
        this.sourceName = sourceName;
        this.mediaInfos = list;
        this.baseProgress = baseProgress;
        this.totalSize = totalSize;
    }

    @Override // com.netease.uu.activity.CommonEditorActivity.UploadCallback2
    public final void onImagesReady(List<MultiMediaInfo> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "multiMediaInfoList");
        this.delegate.onImagesReady(list);
    }

    @Override // com.netease.uu.activity.CommonEditorActivity.UploadCallback2
    public final void onResult(boolean success, List multiMediaInfoList, int code, String errMsg, String extra) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(multiMediaInfoList, "multiMediaInfoList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errMsg, "errMsg");
        this.delegate.onResult(success, multiMediaInfoList, code, errMsg, extra);
    }
}
