/*
 * Opens the settings feedback page as a WebViewActivity and sends it a sequence of bridge calls
 * through the call helper, which delivers each JSON message through onJsAlert. Calls that carry a
 * callback are checked through the last loaded javascript: URL and its URL-encoded callback_id.
 * The others are checked by side effects: the clipboard holding the QQ group number,
 * PostsMediaViewerActivity as the next started activity, the returnToMain flag, and the activity
 * finishing. close_webview comes last because it finishes the page.
 */
package com.netease.uu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.netease.uu.SignedInApp;
import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    /** On the feedback page (from settings) the page's calls that only the web jumpers and the renamed handlers answer are answered: the feedback list, an API call through the bridge, a QQ group (no QQ: its number is copied), the image viewer, the log-off flag and closing the page. */
    @Test
    public void pageCallsAreAnswered() throws Exception {
        SignedInApp app = new SignedInApp("13900005101");
        SignedInApp.await(() -> app.main.getSettingFragment() != null);
        app.main.getSettingFragment().binding.llFeedback.performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
        SignedInApp.await(() -> page.webViewFragment.getWebView() != null);
        WebView web = page.webViewFragment.getWebView();

        call(web, "{\"method\":\"get_feedback_list\",\"data\":{\"callback\":\"onList\",\"callback_id\":\"5\"}}");
        SignedInApp.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:onList("));
        // Each call uses its own callback name and id, so the answer to an earlier call cannot
        // satisfy a later check.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("callback_id%22%3A%225"));

        call(web, "{\"method\":\"api_bridge_request\",\"data\":{\"path\":\"/a/v1/feedback2\",\"method\":\"GET\",\"callback\":\"onApi\",\"callback_id\":\"6\"}}");
        SignedInApp.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:onApi("));
        String api = shadowOf(web).getLastLoadedUrl();
        // The answer must carry a result, which shows the bridged GET reached the server and came
        // back.
        assertTrue(api, api.contains("callback_id%22%3A%226") && api.contains("result"));

        call(web, "{\"method\":\"join_qqgroup\",\"data\":{\"key\":\"k\",\"group_id\":\"123456\"}}");
        ClipboardManager clipboard = page.getSystemService(ClipboardManager.class);
        assertEquals("123456", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        call(web, "{\"method\":\"view_images\",\"data\":{\"index\":0,\"images\":[{\"url\":\"" + app.server.baseUrl()
                + "/files/a.png\",\"thumbnail_url\":\"" + app.server.baseUrl() + "/files/a.png\"}]}}");
        // Read from the page's shadow rather than the main activity's, because the web activity
        // starts the viewer.
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(PostsMediaViewerActivity.class.getName(), viewer.getComponent().getClassName());

        call(web, "{\"method\":\"account_logoff_success\",\"data\":{}}");
        assertTrue(page.returnToMain);
        call(web, "{\"method\":\"close_webview\",\"data\":{}}");
        assertTrue(page.isFinishing());
    }

    private static void call(WebView web, String json) {
        // The JsResult callback is a no-op, so whether the bridge confirms or cancels the alert
        // has no effect here.
        shadowOf(web).getWebChromeClient().onJsAlert(web, web.getUrl(), json, new JsResult(r -> { }));
    }
}
