/*
 * Checks the screen_shot_listener bridge call. After the feedback page asks to hear of
 * screenshots, a media-store change notification makes the page query images and call the named JS
 * callback with the image's content Uri. Images is a ContentProvider registered under the media
 * authority, and its query returns a single fresh screenshot row. Only query has behaviour; the
 * other overrides return null, zero or true.
 */
package com.netease.uu.web.jumper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.netease.uu.SignedInApp;
import com.netease.uu.activity.WebViewActivity;

import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenShotListenerTest {
    /** The device's image store, holding one screenshot just taken. */
    public static class Images extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The row fills the requested columns by position, so the query must ask for three
            // columns: the id first, the file name second and a time in seconds third.
            MatrixCursor cursor = new MatrixCursor(columns);
            // The time is the current one in seconds so the image counts as just taken; 42 becomes
            // the id at the end of the reported Uri.
            cursor.addRow(new Object[]{42L, "Screenshot_20261218.png", System.currentTimeMillis() / 1000});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** On the feedback page (from settings) the page asks to hear of screenshots; a screenshot taken then reaches its callback with the image's Uri. */
    @Test
    public void pageHearsOfANewScreenshot() throws Exception {
        SignedInApp app = new SignedInApp("13900005201");
        SignedInApp.await(() -> app.main.getSettingFragment() != null);
        app.main.getSettingFragment().binding.llFeedback.performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
        SignedInApp.await(() -> page.webViewFragment.getWebView() != null);
        WebView web = page.webViewFragment.getWebView();
        // switch true turns listening on; callback names the JS function, and callback_id comes
        // back inside the call.
        shadowOf(web).getWebChromeClient().onJsAlert(web, web.getUrl(), "{\"method\":\"screen_shot_listener\",\"data\":"
                + "{\"switch\":\"true\",\"callback\":\"onShot\",\"callback_id\":\"9\"}}", new JsResult(r -> { }));

        Robolectric.setupContentProvider(Images.class, "media");
        // This change notification on the external images Uri is what the listener reacts to.
        page.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        SignedInApp.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:onShot("));
        // The JS call arrives URL-encoded with escaped slashes, so it is decoded and unescaped
        // before matching the callback id and the Uri ending in 42.
        String call = URLDecoder.decode(shadowOf(web).getLastLoadedUrl(), "UTF-8").replace("\\/", "/");
        assertTrue(call, call.contains("\"callback_id\":\"9\"") && call.contains("content://media/external/images/media/42"));
    }
}
