/*
 * Handles the reply to a share request made from the image viewer. On success it logs the share
 * click, puts the viewed image's URL into the reply, builds share content and renders the share
 * image on a background task. LargeImageShareCallback takes over from there. Errors and failure
 * replies go to the shared ShareResultListener, which is fixed in the constructor rather than
 * passed in. fromGallery only reaches the click log.
 */
package app.share;

import network.NetworkError;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import app.eventlog.EventLogger;
import app.im.listener.ErrorListener;
import app.ui.callback.NetworkResponseHandler;
import app.ui.handlers.ShareResultListener;

import com.netease.sj.R;
import com.netease.uu.model.log.share.ImageViewerShareClickLog;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.ShareImageResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.ps.share.model.ShareProContent;

import sharedata.ShareError;
import sharedata.ShareImageSource;

import sharetask.ImageShareTask;

import util.DataChecks;

public final class ImageViewerShareCallback extends NetworkResponseHandler {
    public final boolean fromGallery;
    public final String imageUrl;
    public final Context context;
    public final ErrorListener resultCallback;
    public ImageViewerShareCallback(boolean fromGallery, String imageUrl, Context context) {
        this.fromGallery = fromGallery;
        this.imageUrl = imageUrl;
        this.context = context;
        // This listener is shared by all instances. LargeImageShareCallback reads it through this
        // object for its own failure report and for the share screen.
        this.resultCallback = ShareResultListener.instance;
    }

    @Override
    public final void onError(@NonNull NetworkError error) {
        // A network error reports the retry message with code 1, and no other action is taken.
        resultCallback.onError(1, ShareError.create(), context.getString(R.string.network_error_retry));
    }

    @Override
    public boolean onFailureResponse(@NonNull FailureResponse response) {
        String message = response.message;
        // An empty server message is replaced with the generic server-fault text before it is
        // reported.
        if (!DataChecks.isNotEmpty(message)) {
            message = context.getString(R.string.server_data_fault);
        }
        resultCallback.onError(1, ShareError.create(), message);
        return false;
    }

    @Override
    public final void handleSuccess(@NonNull UUNetworkResponse response) {
        ShareImageResponse imageResponse = (ShareImageResponse) response;
        // The click is logged before rendering starts, so it is recorded even if image generation
        // fails later.
        ImageViewerShareClickLog log = new ImageViewerShareClickLog(imageResponse.id, imageResponse.source, imageResponse.sourceId, fromGallery);
        EventLogger.InstanceHolder.instance.log(log);
        // The viewer's URL is written into the reply before the conversion below, so the share
        // content is built with the image being viewed.
        imageResponse.imageUrl = imageUrl;
        ShareProContent content = imageResponse.toShareProContent();
        ImageShareTask task = new ImageShareTask(context, new LargeImageShareCallback(this, content));
        // SERIAL_EXECUTOR queues this task behind any other image task already submitted, and they
        // run one at a time.
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, ShareImageSource.from(content));
    }
}
