/*
 * One instance per upload token chains the queued uploads. Each outcome (success, failure or
 * cancel) first reports to the page and then calls uploadNextImage with the same URL and token, so
 * the queue keeps draining whatever one image's result.
 */
package callback;

import androidx.annotation.Nullable;

import com.netease.ps.filepicker.FilePickerUploadBaseHandler;
import com.netease.uu.fragment.WebViewFragment;

import org.json.JSONException;
import org.json.JSONObject;

import util.DataChecks;

/**
 * Result of one picked image's upload: its URL goes to the page's pick-image callback, a failure
 * is reported the same way, and then the next queued image is uploaded with the same token.
 */
public final class UploadImageCallback implements FilePickerUploadBaseHandler {
    public final WebViewFragment fragment;
    public final String uploadUrl;
    public final String token;

    public UploadImageCallback(WebViewFragment fragment, String uploadUrl, String token) {
        this.fragment = fragment;
        this.uploadUrl = uploadUrl;
        this.token = token;
    }

    @Override
    public boolean onControlProgress(long progress, long total) {
        return false;
    }

    @Override
    public void onSuccess(int statusCode, String mime, String resDirectUrl, @Nullable String videoCover) {
        try {
            JSONObject result = new JSONObject();
            // Echoes the fragment's pickImageCallbackId so the page can match this URL to its
            // request.
            result.put("callback_id", fragment.pickImageCallbackId);
            result.put("url", resDirectUrl);
            String callback = fragment.pickImageCallback;
            // A null or empty callback name falls back to the fixed page function
            // return_image_url.
            fragment.callJs(DataChecks.isNotEmpty(callback) ? callback : "return_image_url", result.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after a JSON error too, so one bad result does not stall the rest of the queue.
        WebViewFragment.uploadNextImage(fragment, uploadUrl, token);
    }

    @Override
    public void onFailure(int statusCode, String error) {
        fragment.sendPickImageResult(true);
        WebViewFragment.uploadNextImage(fragment, uploadUrl, token);
    }

    @Override
    public void onCancel() {
        // A cancel reports false where a failure reports true.
        fragment.sendPickImageResult(false);
        WebViewFragment.uploadNextImage(fragment, uploadUrl, token);
    }
}
