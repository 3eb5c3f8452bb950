// Stand-in for part of the QQ connect SDK (not served), which the share screen has inlined.
// Continues a share once the image is ready: 0 with the saved path shares it, anything else fails.
package qqshare;

import android.app.Activity;
import android.os.Bundle;

import qqapi.TencentUiError;
import qqapi.UiListener;
import qqutil.ImageDownloader;

public class ImageLoadTask implements ImageDownloader.SaveCallback {
    private final QQShareHelper share;
    private final Bundle bundle;
    private final String title;
    private final String summary;
    private final UiListener listener;
    private final Activity activity;

    public ImageLoadTask(QQShareHelper share, Bundle bundle, String title, String summary, UiListener listener, Activity activity) {
        this.share = share;
        this.bundle = bundle;
        this.title = title;
        this.summary = summary;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onSaved(int code, String path) {
        if (code == 0 && path != null) {
            bundle.putString("imageLocalUrl", path);
            bundle.putString("title", title);
            bundle.putString("summary", summary);
            share.startShare(activity, bundle, listener);
        } else if (listener != null) {
            listener.onError(new TencentUiError(-6, "image could not be prepared (" + code + ")", null));
        }
    }
}
