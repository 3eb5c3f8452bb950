// Stand-in for the QQ connect SDK's utility class (not served): the network check and the JSON
// parsing of a reply that its HTTP helper uses.
package lib.qq.open.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class OpenUtils {
    private OpenUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A reply body as JSON; an empty body gives an empty object. */
    public static JSONObject parseJson(String body) throws JSONException {
        if (body == null || body.trim().isEmpty()) {
            return new JSONObject();
        }
        return new JSONObject(body);
    }
}
