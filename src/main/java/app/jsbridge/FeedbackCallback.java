/*
 * Each outcome builds a JSONObject holding callback_id and success, and adds the
 * new_feedback_failed text as msg on an error or a failure response. The object is then posted to
 * the web view inside a DeferredCommunityTask together with the fragment and the callback. When
 * the fragment is null or has no web view, no reply is built.
 */
package app.jsbridge;

import android.view.View;

import com.netease.sj.R;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import app.ui.callback.NetworkResponseHandler;
import app.ui.handlers.DeferredCommunityTask;
import network.NetworkError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A feedback request's answer. Made with no page (baike_attitude) it is only logged; made with the
 * page's fragment, callback id and callback (the new_feedback upload) the page hears success, or
 * failure with a message, on its own thread.
 */
public final class FeedbackCallback extends NetworkResponseHandler {

    public final WebViewFragment fragment;
    public final String callbackId;
    public final JsCallback callback;
    public final String callbackName;

    /**
     * The no-argument form leaves every field null, which makes each handler skip the page.
     */
    public FeedbackCallback() {
        this(null, null, null, null);
    }

    public FeedbackCallback(WebViewFragment fragment, String callbackId, JsCallback callback, String callbackName) {
        this.fragment = fragment;
        this.callbackId = callbackId;
        this.callback = callback;
        this.callbackName = callbackName;
    }

    @Override
    public final boolean onFailureResponse(FailureResponse response) {
        View view = fragment == null ? null : fragment.getWebView();
        if (view != null) {
            // These locals only alias fields that are already final.
            final String finalCallbackId = callbackId;
            final WebViewFragment finalFragment = fragment;
            final JsCallback finalCallback = callback;
            final String finalCallbackName = callbackName;
            // fail cb
            try {
                JSONObject o = new JSONObject();
                o.put("callback_id", finalCallbackId);
                o.put("success", false);
                o.put("msg", finalFragment.getString(R.string.new_feedback_failed));
                view.post(new DeferredCommunityTask(finalFragment, finalCallback, finalCallbackName, o, 1));
            } catch (JSONException e) {
                // A JSON failure skips the post, so the page gets no reply at all.
                e.printStackTrace();
            }
        }
        // false is returned whether or not the page was told.
        return false;
    }

    @Override
    public final void onError(NetworkError error) {
        // The error is printed before the view check, so it is logged even with no page attached.
        error.printStackTrace();
        View view = fragment == null ? null : fragment.getWebView();
        if (view != null) {
            final String finalCallbackId = callbackId;
            final WebViewFragment finalFragment = fragment;
            final JsCallback finalCallback = callback;
            final String finalCallbackName = callbackName;
            // fail cb
            try {
                JSONObject o = new JSONObject();
                o.put("callback_id", finalCallbackId);
                o.put("success", false);
                // The message comes from the view's resources here, while onFailureResponse uses
                // the fragment's getString; both read new_feedback_failed.
                o.put("msg", view.getResources().getString(R.string.new_feedback_failed));
                view.post(new DeferredCommunityTask(finalFragment, finalCallback, finalCallbackName, o, 1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void handleSuccess(UUNetworkResponse response) {
        View view = fragment == null ? null : fragment.getWebView();
        if (view != null) {
            final String finalCallbackId = callbackId;
            final WebViewFragment finalFragment = fragment;
            final JsCallback finalCallback = callback;
            final String finalCallbackName = callbackName;
            // success cb
            try {
                JSONObject o = new JSONObject();
                o.put("callback_id", finalCallbackId);
                // A success reply carries no msg field.
                o.put("success", true);
                view.post(new DeferredCommunityTask(finalFragment, finalCallback, finalCallbackName, o, 1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
