package app.jsbridge;

import androidx.annotation.NonNull;

import com.netease.sj.R;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.NewFeedback;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.FeedbackResponse;
import com.netease.uu.utils.EventLogUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import app.eventlog.FeedbackLogger;
import app.ui.callback.NetworkResponseHandler;
import json.JsonConverter;
import network.NetworkError;

/**
 * The feedback page's new_feedback call, as the web jumper family's FeedbackJumper answers it: the
 * feedback (with the app's network type) goes up with the logs through FeedbackLogger, and the page's
 * callback (return_new_feedback by default) hears success, or failure with a message.
 */
public final class NewFeedbackHandler extends JsJumper {
    public final ArrayList<String> supportedMethods = new ArrayList<>(Arrays.asList("new_feedback"));

    @Override
    public boolean jump(WebViewFragment fragment) {
        // Data that does not parse leaves the call unhandled.
        NewFeedback feedback = new JsonConverter().fromJson(String.valueOf(getRequestData()), NewFeedback.class);
        if (feedback == null) {
            return false;
        }
        feedback.networkType = EventLogUtils.getNetworkType();
        FeedbackLogger logger = FeedbackLogger.getInstance();
        logger.feedbackReply = feedback;
        logger.callback = new NetworkResponseHandler<FeedbackResponse>() {
            @Override
            public void handleSuccess(@NonNull FeedbackResponse response) {
                reply(fragment, feedback, true);
            }

            @Override
            public void onError(@NonNull NetworkError error) {
                error.printStackTrace();
                reply(fragment, feedback, false);
            }

            @Override
            public boolean onFailureResponse(@NonNull FailureResponse<FeedbackResponse> response) {
                reply(fragment, feedback, false);
                return false;
            }
        };
        logger.flush2();
        return true;
    }

    /** Answers on the page's thread, whichever thread the upload finished on; success carries no message. */
    private void reply(WebViewFragment fragment, NewFeedback feedback, boolean success) {
        if (fragment.getWebView() == null) {
            return;
        }
        try {
            JSONObject result = new JSONObject().put("callback_id", feedback.callbackId).put("success", success);
            if (!success) {
                result.put("msg", fragment.getWebView().getResources().getString(R.string.new_feedback_failed));
            }
            fragment.getWebView().post(() -> fragment.callJsObject(orDefault(feedback.callback, "return_new_feedback"), result));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ArrayList<String> getSupportedMethods() {
        return supportedMethods;
    }
}
