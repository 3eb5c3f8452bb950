// Stand-in for the QQ connect SDK's ServerSetting (not served): the SDK can swap its hosts for test
// environments; here every url stays as given.
package lib.qq.open.utils;

import android.content.Context;

public class ServerSetting {
    private static final ServerSetting INSTANCE = new ServerSetting();

    public static ServerSetting getInstance() {
        return INSTANCE;
    }

    public String resolveUrl(Context context, String url) {
        return url;
    }
}
