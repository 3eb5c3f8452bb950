package app.jsbridge;

import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.NewFeedback;
import com.netease.uu.utils.EventLogUtils;

import java.util.ArrayList;
import java.util.Arrays;

import app.eventlog.FeedbackLogger;
import json.JsonConverter;

/**
 * The feedback page's new_feedback call, as the web jumper family's FeedbackJumper answers it: the
 * feedback (with the app's network type) goes up with the logs through FeedbackLogger, and the page's
 * callback (return_new_feedback by default) hears success, or failure with a message.
 */
public final class NewFeedbackHandler extends JsJumper implements JsCallback {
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
        logger.callback = new FeedbackCallback(fragment, feedback.callbackId, this, feedback.callback);
        logger.flush2();
        return true;
    }

    @Override
    public ArrayList<String> getSupportedMethods() {
        return supportedMethods;
    }
}
