// Stand-in for the QQ connect SDK's API reporter (not served): the SDK reports the use of some
// APIs to its servers; here the call is only written to the log.
package lib.qq.connect.report;

import android.content.Context;
import android.util.Log;

import lib.qq.connect.auth.OpenToken;

public final class ApiReporter {
    private ApiReporter() {
    }

    public static void report(Context context, OpenToken token, String event, String detail) {
        Log.i("openSDK_LOG.ApiReporter", event + " " + detail + " appid: " + (token == null ? null : token.appId));
    }
}
