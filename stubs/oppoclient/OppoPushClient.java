// Stand-in for the Oppo push SDK's client singleton (obfuscated package oppoclient; the SDK is not
// served). It keeps the state the app reads (register id, context, callback, lock) and answers
// through the heytap push stand-in (com.heytap.msp.push.HeytapPushManager).
package oppoclient;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.HeytapPushManager;

import oppocallback.PushResultCallback;

public final class OppoPushClient {
    public static final class Holder {
        public static final OppoPushClient INSTANCE = new OppoPushClient();
    }

    public final Object lock = new Object();
    public Context context;
    public String registerId;
    public PushResultCallback callback;

    public boolean isSupportPush() {
        return context != null && HeytapPushManager.isSupportPush(context);
    }

    /** The intent of a command to the vendor's push service (12290: unregister). */
    public Intent createIntent(int command) {
        Intent intent = new Intent("com.coloros.mcs.action.RECEIVE_MCS_MESSAGE");
        intent.setPackage("com.coloros.mcs");
        intent.putExtra("type", command);
        if (context != null) {
            intent.putExtra("appPackage", context.getPackageName());
        }
        if (command == 12290) {
            registerId = null;
        }
        return intent;
    }
}
