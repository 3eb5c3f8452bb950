/*
 * Answers a web page's request for app information by building a JSON reply and calling a script
 * function in the fragment's WebView. jump reads the callback name and id from the request data.
 * It adds a DeviceId entry to the map from ApiRequest2.getAppInfo and copies every entry into an
 * app_info object next to callback_id. The list of supported methods holds only get_app_info.
 */
package app.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.utils.DeviceUtils;

import app.api.ApiRequest2;
import com.netease.lava.nertc.base.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static util.DataChecks.isNotEmpty;

public final class AppInfoHandler extends JsJumper {

    /**
     * getSupportedMethods returns this same list instance.
     */
    public final ArrayList<String> supportedMethods = CollectionUtils.newArrayList(new String[]{"get_app_info"});

    @Override
    public final boolean jump(WebViewFragment fragment) {
        String callback = getDataString("callback");
        String callbackId = getDataString("callback_id");
        // Without a WebView there is no page to answer, so nothing is sent, yet jump still returns
        // true.
        if (fragment.getWebView() != null) {
            try {
                JSONObject o = new JSONObject();
                o.put("callback_id", callbackId);
                JSONObject appJson = new JSONObject();
                FragmentActivity activity = fragment.getActivity();
                Map<String, String> values = ApiRequest2.getAppInfo(activity, true);
                String primaryDeviceId = DeviceUtils.getDeviceId2();
                // The cast needs getAppInfo to return a HashMap. The put writes DeviceId into that
                // returned map and replaces any DeviceId value already in it.
                HashMap<String, String> appInfo = (HashMap<String, String>) values;
                appInfo.put("DeviceId", primaryDeviceId);
                Iterable<String> keys = appInfo.keySet();
                for (String key : keys) {
                    Object value = appInfo.get(key);
                    appJson.put(key, value);
                }
                o.put("app_info", appJson);
                WebViewFragment webViewFragment = fragment;
                // Uses return_app_info when the page gave no callback name; for example, a
                // callback of "" makes the reply go to return_app_info.
                String jsName = isNotEmpty(callback) ? callback : "return_app_info";
                webViewFragment.callJs(jsName, o.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public final ArrayList<String> getSupportedMethods() {
        return supportedMethods;
    }
}
