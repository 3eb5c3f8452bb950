/*
 * Shows a toast after a feedback report request. A normal response gets a success message. A
 * failure response and a network error both get the same failure message, and the network error is
 * also printed.
 */
package app.eventlog;

import network.NetworkError;

import androidx.annotation.NonNull;

import app.ui.callback.NetworkResponseHandler;

import com.netease.sj.R;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.FeedbackResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

public final class FeedbackReportCallback extends NetworkResponseHandler {
    @Override
    public void handleSuccess(@NonNull UUNetworkResponse response) {
        FeedbackResponse res = (FeedbackResponse) response;
        UUToast.display(R.string.report_successfully);
    }

    @Override
    public boolean onFailureResponse(@NonNull FailureResponse response) {
        UUToast.display(R.string.report_failed);
        return false;
    }

    @Override
    public void onError(@NonNull NetworkError error) {
        UUToast.display(R.string.report_failed);
        error.printStackTrace();
    }
}
