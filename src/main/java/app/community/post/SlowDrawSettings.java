/*
 * Lifecycle observer that, after the superclass setup, calls WebView.enableSlowWholeDocumentDraw
 * so WebViews draw the whole document rather than only the visible part. An empty page key is
 * passed.
 */
package app.community.post;

import com.netease.uu.web.observer.WebActivityLifeCycleObserver;

import android.webkit.WebView;

public final class SlowDrawSettings extends WebActivityLifeCycleObserver {
    public SlowDrawSettings(String pageTag) {
        super("", pageTag);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        WebView.enableSlowWholeDocumentDraw();
    }
}
