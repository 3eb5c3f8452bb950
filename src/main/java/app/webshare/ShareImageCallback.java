/*
 * Handles the server's reply to a screenshot share request. Network errors and failure responses
 * clear the view model's busy flag and show a toast. A success launches ShareScreenshotJob on the
 * default dispatcher in the view model's scope, passing the captured bitmap and the response. On
 * success the flag stays set so that later steps can clear it.
 */
package app.webshare;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.ViewModelKt;

import app.ui.callback.NetworkResponseHandler;

import com.netease.sj.R;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.ShareImageResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.web.viewmodel.X5ViewModel;
import com.netease.uu.widget.UUToast;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import network.NetworkError;

import util.DataChecks;

public final class ShareImageCallback extends NetworkResponseHandler {
    public final Bitmap bitmap;
    public final Context context;
    public final X5ViewModel viewModel;

    public ShareImageCallback(X5ViewModel viewModel, Context context, Bitmap bitmap) {
        this.viewModel = viewModel;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public final void onError(NetworkError error) {
        // Clearing the flag here lets a new capture start after the error.
        this.viewModel.getLiveData().setValue(false);
        UUToast.display(R.string.network_error_retry);
    }

    @Override
    public final boolean onFailureResponse(FailureResponse response) {
        this.viewModel.getLiveData().setValue(false);
        String msg = response.message;
        String str = msg;
        // Throws if the server message is null; an empty message falls through to the generic
        // fault text below.
        Intrinsics.checkNotNullExpressionValue(str, "response.message");
        // For example, a message of "" shows the server_data_fault string, while a non-empty
        // message is shown as it is.
        if (!DataChecks.isNotEmpty(str)) {
            msg = this.context.getString(R.string.server_data_fault);
            Intrinsics.checkNotNullExpressionValue(msg, "context.getString(R.string.server_data_fault)");
        }
        UUToast.display(msg);
        return false;
    }

    @Override
    public final void handleSuccess(UUNetworkResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // viewModelScope cancels the job when the view model is cleared, and the cast throws
        // unless the response is a ShareImageResponse.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ShareScreenshotJob(this.context, this.bitmap, (ShareImageResponse) response, this.viewModel, null));
    }
}
