/*
 * Opens the feedback page from the settings drawer and builds the started WebViewActivity. The
 * test plays the page's side of the web bridge by passing JSON calls to the WebChromeClient's
 * onJsAlert. Answers come back as a javascript: URL naming the callback, read from the WebView's
 * last loaded URL. A new_feedback call must answer success and appear first in the server's list.
 * Its id then feeds a reply_feedback call, whose content must become the second entry of that
 * feedback's conversation.
 */
package com.netease.uu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsResult;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.netease.uu.SignedInApp;
import com.netease.uu.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingFeedbackTest {
    /** The feedback row opens the feedback page; what the page submits goes up with the logs, the server lists it and the page hears success; a reply to it (reply_feedback) joins its conversation and the page hears success. */
    @Test
    public void feedbackReachesTheServer() throws Exception {
        SignedInApp app = new SignedInApp("13900003101");
        SignedInApp.await(() -> app.main.getSettingFragment() != null);
        app.main.getSettingFragment().binding.llFeedback.performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
        SignedInApp.await(() -> page.webViewFragment.getWebView() != null);
        WebView web = page.webViewFragment.getWebView();
        String call = "{\"method\":\"new_feedback\",\"data\":{\"content\":\"Pictures do not upload\",\"type\":\"1\","
                + "\"contact\":\"13900003101\",\"callback\":\"onSent\",\"callback_id\":\"4\"}}";
        shadowOf(web).getWebChromeClient().onJsAlert(web, web.getUrl(), call, new JsResult(r -> { }));
        // String.valueOf turns a null URL, before anything is loaded, into the text "null", so
        // startsWith can be polled without a NullPointerException.
        SignedInApp.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:onSent("));
        String answer = shadowOf(web).getLastLoadedUrl();
        // The answer's JSON is URL-encoded, with %22 as a quote and %3A as a colon, so these match
        // "success":true and callback id 4.
        assertTrue(answer, answer.contains("%22success%22%3Atrue") && answer.contains("callback_id%22%3A%224"));
        // callAsApp queries the server with this app's session; entry 0 is the feedback just sent,
        // and its content is stored as title.
        JsonObject sent = app.callAsApp("GET", "/a/v1/feedback2").getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("Pictures do not upload", sent.get("title").getAsString());
        String id = sent.get("id").getAsString();
        shadowOf(web).getWebChromeClient().onJsAlert(web, web.getUrl(), "{\"method\":\"reply_feedback\",\"data\":{\"content\":\"Still not\",\"images\":[],"
                + "\"feedback_id\":\"" + id + "\",\"callback\":\"onReply\",\"callback_id\":\"5\"}}", new JsResult(r -> { }));
        SignedInApp.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:onReply("));
        String replied = shadowOf(web).getLastLoadedUrl();
        assertTrue(replied, replied.contains("%22success%22%3Atrue") && replied.contains("callback_id%22%3A%225"));
        // Index 1 because the conversation holds the original feedback at index 0 and the reply
        // follows it.
        assertEquals("Still not", app.callAsApp("GET", "/a/v1/feedback2/" + id).getAsJsonArray("result").get(1).getAsJsonObject().get("content").getAsString());
    }
}
