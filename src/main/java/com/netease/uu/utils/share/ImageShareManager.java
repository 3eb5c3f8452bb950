/*
 * Four of the public entry points send a share request for an id through the request queue, and
 * one starts from share content the caller already holds. On success, the server response becomes
 * share content. When a share picture is needed, it is rendered on a background task that runs on
 * the serial executor. The share activity then opens with that content, the picture, the caller's
 * error callback, an item-click listener and a permission-event logger. Two static listeners are
 * built once and passed into every share sheet that needs them. A failing request or render ends
 * the flow through the error callback instead of opening the sheet.
 */
package com.netease.uu.utils.share;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ps.framework.network.RequestManager;
import com.netease.ps.framework.utils.ValidateUtils;
import com.netease.uu.common.R;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.logger.EventLogger;
import com.netease.uu.logger.FeedbackLogger;
import com.netease.uu.model.log.permission.AuthorityLogFactory;
import com.netease.uu.model.log.share.ImageShareStoragePermissionRequestCancelClickLog;
import com.netease.uu.model.log.share.ImageShareStoragePermissionRequestContinueClickLog;
import com.netease.uu.model.log.share.ImageViewerShareClickLog;
import com.netease.uu.model.log.share.ShareScreenshotLog;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.ShareImageResponse;
import com.netease.uu.network.ShareImageRequest;
import com.ps.share.model.ShareProContent;

import com.android.volley.VolleyError;
import app.share.ShareLogListener;
import com.ps.share.ShareProActivity;
import sharetask.ImageShareTask;
import sharetask.ImageTaskHost;
import app.im.listener.ErrorListener;
import app.im.listener.ResultListener;
import shareimage.ShareImage;
import sharelistener.TencentShareListener;
import sharedata.ShareError;
import sharedata.ShareImageSource;

/**
 * Entry points for sharing images. Most of them fetch share metadata from the server, optionally
 * render a share image, and then open the share sheet. Every failure reaches the callback with code 1
 * and ShareError.create(); only the message text differs.
 */
public class ImageShareManager {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Click listener handed to every share sheet opened by the request-based flows;
     * createImageFromWebForShareIfNeeded takes the caller's listener instead.
     */
    private static final ResultListener sOnShareItemClickListener = ShareLogListener.instance;

    /**
     * Logs how the user answers the storage-permission prompt; passed to every share sheet here
     * except the one opened by shareForId.
     */
    private static final TencentShareListener sSinglePermissionCallback = new TencentShareListener() {
        @Override
        public void onCancel() {
            EventLogger.getInstance().save(new ImageShareStoragePermissionRequestCancelClickLog());
        }

        @Override
        public void onRefuse() {
            // Refusal saves the same cancel log as onCancel, so the two answers cannot be told
            // apart in the event log.
            EventLogger.getInstance().save(new ImageShareStoragePermissionRequestCancelClickLog());
        }

        @Override
        public void onContinue() {
            EventLogger.getInstance().save(new ImageShareStoragePermissionRequestContinueClickLog());
        }

        @Override
        public void onAuthorityError(int event) {
            // The event code is forwarded unchanged, tagged with a fixed scene string.
            EventLogger.saveLog(AuthorityLogFactory.newLog(event, "share_image_save"));
        }
    };

    /**
     * 为游戏大图浏览生成分享图
     */
    public static void shareForGameImageViewer(@NonNull Context context, @NonNull String gameID,
                                               @NonNull String imageUrl, boolean isLongClick, @NonNull ErrorListener callback) {
        // Uses type 5 with the game id as the share id and sends no source or source id.
        shareForImageViewer(context, 5, gameID, imageUrl, isLongClick, callback);
    }

    /**
     * 为论坛大图浏览生成分享图
     */
    public static void shareForPostImageViewer(@NonNull Context context, @NonNull String timestamp,
                                               @NonNull String imageUrl, @NonNull String postId, boolean isLongClick,
                                               @NonNull ErrorListener callback) {
        // Uses type 8 with the timestamp as the share id, and sends postId as both source and
        // source id.
        shareForImageViewer(context, 8, timestamp, imageUrl, postId,
                postId, isLongClick, callback);
    }

    private static void shareForImageViewer(@NonNull Context context, int type, @NonNull String shareId,
                                            @NonNull String imageUrl, boolean isLongClick, @NonNull ErrorListener callback) {
        // Sends null for source and source id.
        shareForImageViewer(context, type, shareId, imageUrl, null, null, isLongClick, callback);
    }

    private static void shareForImageViewer(@NonNull Context context, int type, @NonNull String shareId,
                                            @NonNull String imageUrl, @Nullable String source, @Nullable String sourceId,
                                            boolean isLongClick,
                                            @NonNull ErrorListener callback) {
        // The request is asynchronous, so this method returns before any callback below runs.
        RequestManager.getInstance(context).addRequest(new ShareImageRequest(shareId, type,
                source, sourceId, new UUNetworkListener<ShareImageResponse>() {
            @Override
            public void onSuccess(@NonNull ShareImageResponse data) {
                // The click is logged only after the server answers, and it uses the server's id,
                // source and source id rather than the caller's arguments.
                EventLogger.getInstance().save(new ImageViewerShareClickLog(data.id, data.source,
                        data.sourceId, isLongClick));

                // 使用 imageUrl
                data.imageUrl = imageUrl;
                // The conversion runs after the url override above, so both the content and the
                // render source built from it carry the viewed image.
                ShareProContent content = data.toShareProContent();

                // SERIAL_EXECUTOR runs the tasks one at a time in submission order, so a slow
                // render delays any share queued after it.
                new ImageShareTask(context, new ImageTaskHost.ImageTaskCallback() {
                    @Override
                    public void onFailed() {
                        // A failed render reports code 1 with the generation-failed text, and no
                        // share sheet opens.
                        callback.onError(1,
                                ShareError.create(), context.getString(R.string.image_generation_failed));
                    }

                    @Override
                    public void onSuccess(@NonNull ShareImage shareImage) {
                        // isLongClick only affects the log above, and the sheet always opens with
                        // fullScreen false here.
                        ShareProActivity.start2(context, content, shareImage,
                                callback, sOnShareItemClickListener, sSinglePermissionCallback, false);
                        FeedbackLogger.getInstance().info("SHARE", "开始大图浏览的分享");
                    }
                }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, ShareImageSource.from(content));
            }

            @Override
            public boolean onFailure(@NonNull FailureResponse<ShareImageResponse> failure) {
                String toast = failure.message;
                // A missing or invalid server message is replaced by the generic server-fault
                // text, so the callback always gets something to show.
                if (!ValidateUtils.isValid(toast)) {
                    toast = context.getString(R.string.server_data_fault);
                }
                callback.onError(1, ShareError.create(), toast);
                return false;
            }

            @Override
            public void onError(@NonNull VolleyError error) {
                // A transport failure always shows the retry text, whatever the error holds.
                callback.onError(1,
                        ShareError.create(), context.getString(R.string.network_error_retry));
            }
        }));
    }

    /**
     * 为截图生成分享图
     *
     * @param id         截图 Id
     * @param uri        截图图片地址
     * @param listener 分享结果监听器
     */
    public static void shareForScreenshots(@NonNull Context context, @Nullable String id, @NonNull Uri uri,
                                           boolean fullScreen, @Nullable ErrorListener listener) {
        // This request carries only the id, which may be null, and no type.
        RequestManager.getInstance(context).addRequest(new ShareImageRequest(id, new UUNetworkListener<ShareImageResponse>() {
            @Override
            public void onSuccess(@NonNull ShareImageResponse data) {
                // Without a live Activity the response is dropped silently and the listener is
                // never called.
                if (!(context instanceof Activity)) {
                    return;
                }

                if (((Activity) context).isFinishing()) {
                    return;
                }

                ShareProContent content = data.toShareProContent();
                // The local screenshot uri replaces the server's image url and is also set as the
                // cached uri, so the render uses the captured picture.
                content.imageUrl = uri.toString();
                content.cachedImageUri = uri;
                ImageTaskHost.ImageTaskCallback callback = new ImageTaskHost.ImageTaskCallback() {
                    @Override
                    public void onFailed() {
                        // The listener is nullable, so with null every failure in this flow passes
                        // unreported.
                        if (listener != null) {
                            listener.onError(1,
                                    ShareError.create(), context.getString(R.string.image_generation_failed));
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull ShareImage shareImage) {
                        ShareProActivity.start2(context, content, shareImage,
                                listener,
                                sOnShareItemClickListener, sSinglePermissionCallback, fullScreen);
                        // The screenshot share is logged only when rendering succeeded and the
                        // sheet was started.
                        EventLogger.getInstance().save(new ShareScreenshotLog(data.id, data.source, data.sourceId));
                        FeedbackLogger.getInstance().info("SHARE", "开始截图分享");
                    }
                };
                new ImageShareTask(context, callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, ShareImageSource.from(content));
            }

            @Override
            public boolean onFailure(@NonNull FailureResponse<ShareImageResponse> failure) {
                String toast = failure.message;
                if (!ValidateUtils.isValid(toast)) {
                    toast = context.getString(R.string.server_data_fault);
                }
                // The server message, or the fallback text, reaches the listener only when one was
                // given.
                if (listener != null) {
                    listener.onError(1,
                            ShareError.create(), toast);
                }
                return false;
            }

            @Override
            public void onError(@NonNull VolleyError error) {
                if (listener != null) {
                    listener.onError(1,
                            ShareError.create(), context.getString(R.string.network_error_retry));
                }
            }
        }));
    }

    /**
     * @param id        分享图片的Id
     * @param type      图片的类型
     * @param listener 显示分享结果
     */
    public static void shareForId(@NonNull Context context, int type, @NonNull String id, @NonNull ErrorListener listener) {
        // No share image is generated and no permission callback is given, so the share sheet receives
        // null for both.
        RequestManager.getInstance(context).addRequest(new ShareImageRequest(id, type, new UUNetworkListener<ShareImageResponse>() {
            @Override
            public boolean onFailure(@NonNull FailureResponse<ShareImageResponse> failure) {
                String toast = failure.message;
                if (!ValidateUtils.isValid(toast)) {
                    toast = context.getString(R.string.server_data_fault);
                }
                // Same fallback rule as the other flows: an invalid message becomes the
                // server-fault text.
                listener.onError(1, ShareError.create(), toast);
                return false;
            }

            @Override
            public void onError(@NonNull VolleyError error) {
                listener.onError(1, ShareError.create(), context.getString(R.string.network_error_retry));
            }

            @Override
            public void onSuccess(@NonNull ShareImageResponse data) {
                ShareProContent content = data.toShareProContent();
                ShareProActivity.start2(context, content, null,
                        listener, sOnShareItemClickListener, null, false);
            }
        }));
    }

    /**
     * 为活动生成分享图
     */
    public static void createImageFromWebForShareIfNeeded(@NonNull Activity context, @NonNull ShareProContent content,
                                                          @Nullable ErrorListener listener, @Nullable ResultListener itemClickListener) {
        // content.type must not be null. Only these two templates render an image before
        // sharing; any other template shares the content directly without an image.
        if (content.type.equals("multi_platform_share_image_normal") || content.type.equals("single_platform_share_image_normal")) {

            // Render outcome callback: failure reports code 1, and success opens the sheet with
            // the caller's own click listener.
            ImageTaskHost.ImageTaskCallback callback = new ImageTaskHost.ImageTaskCallback() {
                @Override
                public void onFailed() {
                    if (listener != null) {
                        // Reported only when a listener was given; otherwise the failed render
                        // goes unnoticed.
                        listener.onError(1, ShareError.create(),
                                context.getString(R.string.image_generation_failed));
                    }
                }

                @Override
                public void onSuccess(@NonNull ShareImage shareImage) {
                    // itemClickListener comes from the caller and may be null, unlike the shared
                    // click listener used by the request-based flows.
                    ShareProActivity.start2(context, content, shareImage, listener,
                            itemClickListener, sSinglePermissionCallback, false);
                    FeedbackLogger.getInstance().info("SHARE", "开始活动图片分享");
                }
            };

            // The caller's content goes to the render without any server request first.
            new ImageShareTask(context, callback)
                    .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, ShareImageSource.from(content));

        } else {
            // No picture is passed, but the permission logger is still attached.
            ShareProActivity.start2(context, content, null, listener,
                    itemClickListener, sSinglePermissionCallback, false);
            FeedbackLogger.getInstance().info("SHARE", "开始活动分享");
        }
    }
}
