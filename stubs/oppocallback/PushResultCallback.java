// Stand-in for the Oppo push SDK's result callback as its older, obfuscated build names it
// (oppocallback.PushResultCallback); the SDK is not served. Same calls as the heytap SDK's
// ICallBackResultService.
package oppocallback;

public interface PushResultCallback {
    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    void onSetPushTime(int code, String result);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);
}
