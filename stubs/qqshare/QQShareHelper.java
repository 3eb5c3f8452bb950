// Stand-in for part of the QQ connect SDK (not served), which the share screen has inlined.
// Hands a share to QQ through its mqqapi:// link; the answer comes back in onActivityResult
// (request code 10103) to the listener kept under "shareToQQ".
package qqshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import qqapi.TencentUiError;
import qqapi.UiListener;
import qqauth.QQAuthInfo;
import qqcommon.UiListenerManager;
import qqutil.UrlParamUtils;

public class QQShareHelper {
    public final QQAuthInfo authInfo;
    public String shareType = "1";

    public QQShareHelper(QQAuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public Bundle buildParams() {
        Bundle params = new Bundle();
        params.putString("appid", authInfo.appId);
        params.putString("share_type", shareType);
        return params;
    }

    public void startShare(Activity activity, Bundle bundle, UiListener listener) {
        Bundle params = buildParams();
        for (String key : new String[]{"title", "summary", "targetUrl", "imageUrl", "imageLocalUrl"}) {
            if (bundle.getString(key) != null) {
                params.putString(key, bundle.getString(key));
            }
        }
        params.putInt("cflag", bundle.getInt("cflag", 0));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqapi://share/to_fri?" + UrlParamUtils.toQueryString(params)));
        intent.setPackage("com.tencent.mobileqq");
        UiListenerManager.getInstance().setListener("shareToQQ", listener);
        try {
            activity.startActivityForResult(intent, 10103);
        } catch (ActivityNotFoundException e) {
            UiListenerManager.getInstance().getListener("shareToQQ");
            if (listener != null) {
                listener.onError(new TencentUiError(-6, "QQ is not installed", null));
            }
        }
    }
}
