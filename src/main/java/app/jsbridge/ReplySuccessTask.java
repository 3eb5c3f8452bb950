/*
 * Runnable that sends a finished reply JSON to the page and is meant to be queued with View.post.
 * ReplyFeedbackCallback posts it on success. The script name comes from callback.orDefault, given
 * the stored name and return_reply_feedback as the fallback.
 */
package app.jsbridge;

import com.netease.uu.fragment.WebViewFragment;

import org.json.JSONObject;

public final class ReplySuccessTask implements Runnable {

    public final WebViewFragment fragment;
    public final JsCallback callback;
    public final String callbackName;
    public final JSONObject json;

    public ReplySuccessTask(WebViewFragment fragment, JsCallback callback, String paramName, JSONObject json) {
        this.fragment = fragment;
        this.callback = callback;
        this.callbackName = paramName;
        this.json = json;
    }

    @Override
    public final void run() {
        final WebViewFragment fragment = this.fragment;
        final JsCallback callback = this.callback;
        final String callbackName = this.callbackName;
        final JSONObject json = this.json;

        fragment.callJs(callback.orDefault(callbackName, "return_reply_feedback"), json.toString());
    }
}
