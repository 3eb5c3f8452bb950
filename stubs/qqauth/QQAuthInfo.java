// Stand-in for part of the QQ connect SDK (not served), which the share screen has inlined.
// The app id and the authorities of the share file provider.
package qqauth;

public class QQAuthInfo {
    public final String appId;

    public QQAuthInfo(String appId) {
        this.appId = appId;
    }
}
