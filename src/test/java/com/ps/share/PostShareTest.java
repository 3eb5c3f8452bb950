/*
 * Runs a post's share from its web page. A scheme intent opens the post in WebViewActivity, the
 * page's calls to the app's bridge are faked through the alert hook, and each share sheet that
 * opens is clicked by button label. Each multiple_share call starts one ShareProActivity, and
 * sheet() takes it from the page's started activities, so the two must alternate. The post belongs
 * to a second user on the seeded server, and its id must appear in the page's URL.
 */
package com.ps.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.activity.UUSchemeActivity;
import com.netease.uu.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class PostShareTest {
    /**
     * A post's page shows the toolbar's share button, which asks the page to share; the page's share
     * content opens the share sheet. WeChat, QQ and Weibo are not installed: each says so and the page
     * hears failure (3); copy link puts the post's link on the clipboard.
     */
    @Test
    public void sharesAPostFromItsPage() throws Exception {
        SignedInApp app = new SignedInApp("13900002701");
        String pid = Seed.post(app.server, "13900002702", "c1", "Share me");
        Application ctx = RuntimeEnvironment.getApplication();
        // Drops earlier starts, so the next started activity read below is the one the scheme
        // activity launches.
        shadowOf(ctx).clearNextStartedActivities();
        Robolectric.buildActivity(UUSchemeActivity.class, new Intent(ctx, UUSchemeActivity.class)
                .putExtra("uri", "uu-community://post_detail?coid=c1&postid=" + pid)).setup();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(ctx).getNextStartedActivity()).setup().get();
        // The web view is created after setup returns, so the test polls for it.
        SignedInApp.await(() -> page.webViewFragment.getWebView() != null);
        WebView web = page.webViewFragment.getWebView();
        // The URL the page loaded is the post's link; it goes into the share content and is later
        // checked against the clipboard.
        String link = shadowOf(web).getLastLoadedUrl();
        assertTrue(link, link.contains(pid));

        // The entrance names the page function that the share button calls, so the click must load
        // javascript:onShare().
        bridge(web, "show_share_entrance", "{\"share_click_method\":\"onShare\"}");
        assertEquals(View.VISIBLE, page.binding.share.getVisibility());
        page.binding.share.performClick();
        SignedInApp.await(() -> "javascript:onShare()".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("javascript:onShare()", shadowOf(web).getLastLoadedUrl());

        String content = "{\"direct\":true,\"id\":\"" + pid + "\",\"type\":\"multi_platform_share_url\",\"url\":\"" + link
                + "\",\"title\":\"Share me\",\"share_icon\":\"" + app.server.baseUrl() + "/static/share/icon.png\",\"source\":\"post\","
                + "\"share_platforms\":[\"WECHAT_FRIENDS\",\"QQ_FRIENDS\",\"SINA_WEIBO\"],\"other_functions\":[\"COPY_LINK\"],\"callback\":\"onShared\"}";
        // Each row pairs the sheet button's label with the toast shown because that app is
        // missing.
        int[][] platforms = {{R.string.share_library_wechat, R.string.share_library_wechat_not_installed},
                {R.string.share_library_qq, R.string.share_library_qq_not_installed},
                {R.string.share_library_weibo, R.string.share_library_weibo_not_installed}};
        for (int[] p : platforms) {
            bridge(web, "multiple_share", content);
            ShareProActivity sheet = sheet(page);
            assertTrue(click(sheet.topIconRow, ctx.getString(p[0])));
            SignedInApp.await(() -> ctx.getString(p[1]).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(ctx.getString(p[1]), ShadowToast.getTextOfLatestToast());
            // The callback's argument is percent-encoded JSON, and the pattern looks for
            // share_result with the value 3.
            assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().matches("javascript:onShared\\(.*share_result%22%3A3.*"));
        }

        bridge(web, "multiple_share", content);
        assertTrue(click(sheet(page).bottomIconRow, ctx.getString(R.string.share_library_copy_link)));
        CharSequence copied = ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText();
        // Only a prefix match is required, so anything the app appends after the link still
        // passes.
        assertTrue(String.valueOf(copied), copied.toString().startsWith(link));
    }

    /** The page calls the app's bridge as the web screen's alert hook receives it. */
    private static void bridge(WebView web, String method, String data) {
        // data is inserted raw, so it must already be a JSON value; the JsResult ignores whatever
        // reply it gets.
        shadowOf(web).getWebChromeClient().onJsAlert(web, web.getUrl(), "{\"method\":\"" + method + "\",\"data\":" + data + "}", new JsResult(r -> { }));
    }

    private static ShareProActivity sheet(WebViewActivity page) {
        // Consumes the page's next start, so each call uses up one start and expects it to be the
        // share sheet.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareProActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ShareProActivity.class, started).setup().get();
    }

    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            // A label usually has no listener of its own, so the nearest ancestor that has one is
            // clicked.
            View item = v;
            while (!item.hasOnClickListeners()) item = (View) item.getParent();
            return item.performClick();
        }
        // Searches depth first and the first match wins; it gives false when no label in the
        // subtree matches, which fails the caller's assert.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
