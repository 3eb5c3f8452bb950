/*
 * Feeds JS bridge messages to WebViewActivity by calling its WebChromeClient.onJsAlert with JSON,
 * as a page's alert call would, and checks that the share button appears. The notice test reaches
 * the page from the settings feedback row in a SignedInApp, taps share and expects
 * ShareProActivity to start with content whose url ends in the type-4 share path for the notice
 * id. The baike test opens a page straight from a bare host activity.
 */
package com.netease.uu.web.jumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.netease.uu.SignedInApp;
import com.netease.uu.activity.WebViewActivity;
import com.ps.share.ShareProActivity;
import com.ps.share.model.ShareProContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeShareTest {
    /** A notice page shows the share button; its tap asks the server for the notice's share (type 4) and opens the share sheet with it. */
    @Test
    public void noticeShareOpensTheSheet() throws Exception {
        SignedInApp app = new SignedInApp("13900005301");
        // The settings fragment is not there right away, so await polls until it is before its
        // feedback row is tapped.
        SignedInApp.await(() -> app.main.getSettingFragment() != null);
        app.main.getSettingFragment().binding.llFeedback.performClick();
        // The feedback tap only records an intent; the test builds the WebViewActivity from it.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
        SignedInApp.await(() -> page.webViewFragment.getWebView() != null);
        WebView web = page.webViewFragment.getWebView();
        // The JsResult gets a do-nothing callback; the bridge call itself travels in the message
        // as a method name and its data.
        shadowOf(web).getWebChromeClient().onJsAlert(web, web.getUrl(), "{\"method\":\"display_notice_share\",\"data\":"
                + "{\"id\":\"n1\",\"title\":\"Notice\",\"summary\":\"Text\",\"url\":\"https://example.org/n1\",\"time\":1}}", new JsResult(r -> { }));
        assertEquals(View.VISIBLE, page.binding.share.getVisibility());

        page.binding.share.performClick();
        // The share goes through the server first, so the test waits for the sheet's intent to be
        // recorded.
        SignedInApp.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent sheet = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareProActivity.class.getName(), sheet.getComponent().getClassName());
        ShareProContent content = sheet.getParcelableExtra("share_content");
        assertEquals("n1", content.id);
        // content.url is passed as the failure message so a mismatch shows the actual URL.
        assertTrue(content.url, content.url.endsWith("/share/4/n1"));
    }

    /** A baike page's share call (a baike: id and title, no notice fields) shows the share button. */
    @Test
    public void baikeShareShowsTheButton() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start builds the intent with a title and URL; the host only records it, and the test
        // builds the page from it.
        WebViewActivity.start(host, "Baike", "https://example.org/b1");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = page.webViewFragment.getWebView();
        shadowOf(web).getWebChromeClient().onJsAlert(web, web.getUrl(),
                "{\"method\":\"display_baike_share\",\"data\":{\"id\":\"b1\",\"title\":\"Baike\"}}", new JsResult(r -> { }));
        assertEquals(View.VISIBLE, page.binding.share.getVisibility());
    }
}
