/*
 * Starts a share of a local image tied to an event. It sends a share-image request for the event
 * id. When the reply arrives, it builds share content that points at the image URI, renders the
 * share image on a background task and opens the share screen. ShareResponseHandler carries the
 * caller's context, URI, save flag and listeners through the request, so ShareScreenshotCallback
 * can still reach them after the image task ends. The result callback gets false on network
 * errors, on failure replies and when the activity is finishing, and ShareScreenshotCallback
 * reports the final outcome.
 */
package app.share;

import network.NetworkError;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ShareImageRequest;
import app.im.listener.ErrorListener;
import app.ui.callback.NetworkResponseHandler;

import com.netease.sj.R;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.ShareImageResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.ps.share.model.ShareProContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import sharedata.ShareError;
import sharedata.ShareImageSource;

import sharetask.ImageShareTask;

import util.DataChecks;

import network.RequestDispatcher;

public final class ImageShareHelper {
    public static final ImageSharePermissionCallback permissionCallback;
    static {
        // Created once, when the class loads, and reused by every share screen started in this
        // package; the logger holds no fields, so one instance is enough.
        permissionCallback = new ImageSharePermissionCallback();
    }
    public static void shareImage(@NonNull Context context, @Nullable String eventId, @NonNull Uri uri, boolean saveImage,
                                  @Nullable ErrorListener errorListener, @Nullable Function2<Boolean, ShareProContent, Unit> callback) {
        // Nothing is sent here until the dispatcher runs the queued request; every outcome reaches
        // the caller only through the handler built on this line.
        ShareImageRequest request = new ShareImageRequest(eventId,
                new ShareResponseHandler(context, uri, saveImage, errorListener, callback));
        RequestDispatcher.getInstance(context).add(request);
    }

    static final class ShareResponseHandler extends NetworkResponseHandler {
        final Context context;
        final Uri uri;
        final boolean saveImage;
        final ErrorListener errorListener;
        final Function2<Boolean, ShareProContent, Unit> callback;

        ShareResponseHandler(Context context, Uri uri, boolean saveImage,
                             ErrorListener errorListener, Function2<Boolean, ShareProContent, Unit> callback) {
            this.context = context;
            this.uri = uri;
            this.saveImage = saveImage;
            this.errorListener = errorListener;
            this.callback = callback;
        }

        @Override
        public void handleSuccess(@NonNull UUNetworkResponse response) {
            // The cast relies on the request producing a ShareImageResponse for its success reply.
            ShareImageResponse imageResponse = (ShareImageResponse) response;
            // Only an Activity context leads to a share screen. With any other context the reply
            // is dropped, and neither the callback nor the error listener is called.
            if (context instanceof Activity) {
                // A finishing activity gets a false result with null content and no error message,
                // and no image task is started.
                if (((Activity)context).isFinishing()) {
                    if (callback != null)
                        callback.invoke(false, null);
                    return;
                }
                ShareProContent shareContent = imageResponse.toShareProContent();
                // The reply supplies the share text, but its image URL and cached URI are replaced
                // by the caller's URI, so the share uses the local image.
                shareContent.imageUrl = uri.toString();
                shareContent.cachedImageUri = uri;
                ImageShareTask task = new ImageShareTask(context, new
                        ShareScreenshotCallback(this, shareContent, imageResponse));
                // SERIAL_EXECUTOR runs image tasks one at a time in the order they are submitted,
                // so two shares started together are built one after the other.
                task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, ShareImageSource.from(shareContent));
            }
        }

        @Override
        public void onError(@NonNull NetworkError networkError) {
            // The callback hears false first, and then the error listener receives the retry
            // message with code 1.
            if (callback != null)
                callback.invoke(false, null);
            if (errorListener != null)
                errorListener.onError(1, ShareError.create(), context.getString(R.string.network_error_retry));
        }

        @Override
        public boolean onFailureResponse(@NonNull FailureResponse response) {
            // An empty server message is replaced with the generic server-fault text. For example,
            // a reply with message "" reports the server_data_fault string.
            String message = response.message;
            if (!DataChecks.isNotEmpty(message)) {
                message = context.getString(R.string.server_data_fault);
            }
            if (callback != null)
                callback.invoke(false, null);
            if (errorListener != null)
                errorListener.onError(1, ShareError.create(), message);
            return false;
        }
    }
}
