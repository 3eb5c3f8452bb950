// Stand-in for the Oppo push SDK's entry points (obfuscated package oppopush; the SDK is not
// served): init and register go to the heytap push stand-in, and the client singleton keeps the
// resulting register id and callback.
package oppopush;

import android.content.Context;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;

import oppocallback.PushResultCallback;
import oppoclient.OppoPushClient;

public final class OppoPush {
    private OppoPush() {
    }

    public static void init(Context context, boolean debug) {
        HeytapPushManager.init(context, debug);
        OppoPushClient.Holder.INSTANCE.context = context.getApplicationContext();
    }

    public static void register(Context context, String appKey, String appSecret, final PushResultCallback callback) {
        final OppoPushClient client = OppoPushClient.Holder.INSTANCE;
        client.callback = callback;
        HeytapPushManager.register(context, appKey, appSecret, new ICallBackResultService() {
            @Override
            public void onRegister(int code, String registerId) {
                client.registerId = code == 0 ? registerId : null;
                callback.onRegister(code, registerId);
            }

            @Override
            public void onUnRegister(int code) {
                callback.onUnRegister(code);
            }

            @Override
            public void onSetPushTime(int code, String result) {
                callback.onSetPushTime(code, result);
            }

            @Override
            public void onGetPushStatus(int code, int status) {
                callback.onGetPushStatus(code, status);
            }

            @Override
            public void onGetNotificationStatus(int code, int status) {
                callback.onGetNotificationStatus(code, status);
            }
        });
    }
}
