/*
 * Answers the get_user_info request at once with the current user held by AccountManager. The
 * reply has callback_id and, only when a user is present, result: the user info serialized by
 * JsonConverter and parsed again into a nested object. The page can tell there is no user because
 * result is missing. The script name falls back to return_user_info when the callback name is
 * empty.
 */
package app.jsbridge;

import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.UserInfo;

import app.image.AccountManager;
import com.netease.lava.nertc.base.CollectionUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonConverter;

import static util.DataChecks.isNotEmpty;

public final class UserInfoHandler extends JsJumper {

    public final ArrayList<String> supportedMethods = CollectionUtils.newArrayList(new String[]{"get_user_info"});

    @Override
    public final boolean jump(WebViewFragment fragment) {
        AccountManager accountManager = AccountManager.getInstance();
        UserInfo userInfo = accountManager.getUserInfo();
        String callback = getDataString("callback");
        String callbackId = getDataString("callback_id");
        try {
            JSONObject o = new JSONObject();
            o.put("callback_id", callbackId);
            // A null user leaves result out instead of sending a null value.
            if (userInfo != null) {
                JsonConverter jsonConverter = new JsonConverter();
                JsonConverter converter = jsonConverter;
                String json = converter.toJson(userInfo);
                JSONObject jsObject = new JSONObject(json);
                o.put("result", (Object) jsObject);
            }
            WebViewFragment webViewFragment = fragment;
            String jsName = isNotEmpty(callback) ? callback : "return_user_info";
            webViewFragment.callJs(jsName, o.toString());
        } catch (JSONException e) {
            // A JSON failure is printed, and the page gets no reply.
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public final ArrayList<String> getSupportedMethods() {
        return supportedMethods;
    }
}
