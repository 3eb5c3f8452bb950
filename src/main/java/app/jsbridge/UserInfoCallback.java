/*
 * Gets the user info once login ends and sends it to the page as one JSON object. The object holds
 * the callback name, the callback id and, under result, the user info serialized by JsonConverter.
 * The script name falls back to return_user_info when the callback name is empty. A cancelled
 * login sends nothing.
 */
package app.jsbridge;

import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.UserInfo;

import json.JsonConverter;

import org.json.JSONException;
import org.json.JSONObject;

import static util.DataChecks.isNotEmpty;

public final class UserInfoCallback implements app.ui.callback.UserInfoCallback {

    public final String callback;
    public final String callbackId;
    public final WebViewFragment fragment;

    public UserInfoCallback(String callback, String callbackId, WebViewFragment fragment) {
        this.callback = callback;
        this.callbackId = callbackId;
        this.fragment = fragment;
    }

    @Override
    public final void onUserInfo(UserInfo userInfo) {
        try {
            JSONObject o = new JSONObject();
            o.put("callback", this.callback);
            o.put("callback_id", this.callbackId);
            JsonConverter jsonConverter = new JsonConverter();
            JsonConverter converter = jsonConverter;
            String json = converter.toJson(userInfo);
            // Parsing the converter's string again gives a JSONObject, so result nests as an
            // object and not as an escaped string.
            JSONObject jsObject = new JSONObject(json);
            o.put("result", (Object) jsObject);
            WebViewFragment webViewFragment = this.fragment;
            webViewFragment.callJs(
                isNotEmpty(this.callback) ? this.callback : "return_user_info",
                o.toString());
        } catch (JSONException e) {
            // A JSON failure is printed, and the page gets no reply.
            e.printStackTrace();
        }
    }

    @Override
    public final void onCancel() {
        // do nothing
    }
}
