// Stand-in for the QQ connect SDK's request listener (not served): told the JSON reply of an open
// API request, or its error code (negative, as the SDK's HTTP helper sets them) and message.
package lib.qq.callback;

import org.json.JSONObject;

public interface RequestListener {
    void onComplete(JSONObject response);

    void onError(int code, String message);
}
