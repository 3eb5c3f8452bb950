// Stand-in for part of the QQ connect SDK (not served), which the share screen has inlined.
// One instance per app id; reportEvent only logs.
package qqapi;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import qqauth.QQAuthInfo;

public class TencentInstance {
    private static final Map<String, TencentInstance> INSTANCES = new HashMap<>();

    public final Auth auth;
    public final Context context;
    public String authorities;

    private TencentInstance(String appId, Context context) {
        this.auth = new Auth(new QQAuthInfo(appId));
        this.context = context;
    }

    public static synchronized TencentInstance createInstance(String appId, Context context) {
        if (appId == null || context == null) {
            return null;
        }
        TencentInstance instance = INSTANCES.get(appId);
        if (instance == null) {
            instance = new TencentInstance(appId, context.getApplicationContext());
            INSTANCES.put(appId, instance);
        }
        return instance;
    }

    public static void reportEvent(String event, Object... params) {
        Log.d("openSDK_LOG.Tencent", event + " " + Arrays.toString(params));
    }

    public static final class Auth {
        public final QQAuthInfo authInfo;

        Auth(QQAuthInfo authInfo) {
            this.authInfo = authInfo;
        }
    }
}
