/*
 * Hands a page's download URL to whatever app answers ACTION_VIEW for it. The user agent, content
 * disposition, mime type and length go unused, and when no app can open the URL only a stack trace
 * is printed.
 */
package callback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.netease.uu.fragment.WebViewFragment;

/**
 * A download started by a page is handed to the system (browser or download handler).
 */
public final class DownloadCallback implements DownloadListener {
    public final WebViewFragment fragment;

    public DownloadCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // startActivity needs a fragment attached to its activity, so a detached fragment drops
        // the download.
        if (fragment.getActivity() == null) {
            return;
        }
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
