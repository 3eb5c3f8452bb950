/*
 * Handles a share-request reply by opening the share screen directly, without building an image
 * first. The content comes straight from the reply, and no image result or permission logger is
 * passed. Network errors and failure replies go to the caller's listener with code 1 and a
 * message. The listener is called with no null check, so callers must supply one.
 */
package app.share;

import network.NetworkError;

import android.content.Context;

import androidx.annotation.NonNull;

import app.im.listener.ErrorListener;
import app.ui.callback.NetworkResponseHandler;

import com.netease.sj.R;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.ShareImageResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.ps.share.ShareProActivity;
import com.ps.share.model.ShareProContent;

import sharedata.ShareError;

import util.DataChecks;

public final class ShareImageCallback extends NetworkResponseHandler {
    public final Context context;
    public final ErrorListener callback;
    public ShareImageCallback(Context context, ErrorListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onError(@NonNull NetworkError error) {
        callback.onError(1, ShareError.create(), context.getString(R.string.network_error_retry));
    }

    @Override
    public boolean onFailureResponse(@NonNull FailureResponse response) {
        String message = response.message;
        // An empty server message is replaced with the generic server-fault text.
        if (!DataChecks.isNotEmpty(message)) {
            message = context.getString(R.string.server_data_fault);
        }
        callback.onError(1, ShareError.create(), message);
        return false;
    }

    @Override
    public void handleSuccess(@NonNull UUNetworkResponse response) {
        ShareProContent content = ((ShareImageResponse)response).toShareProContent();
        // A null image result and a null permission callback mean the share screen opens with only
        // the reply's content, and saving is off.
        ShareProActivity.start2(context, content, null, callback, ShareLogListener.instance, null, false);
    }
}
