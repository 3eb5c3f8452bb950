/*
 * Opens the user agreement through UUSchemeActivity, with the API base set to a local ApiServer,
 * and checks that WebViewActivity loads a page under that base. It then feeds a JSON bridge call
 * to the WebChromeClient's onJsAlert. It checks that the alert is completed and that the page is
 * answered with a javascript: URL calling the named callback.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.utils.PrefUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import app.host.ApiBaseOverride;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * The user_agreement link opens the web screen on the API host's page, and a bridge call the
     * page makes (alert with {"method", "data"}) is answered by calling its callback.
     */
    @Test
    public void linkOpensPageAndBridgeAnswersUserInfo() throws Exception {
        ShadowChoreographer.setPaused(true);
        String base = ApiServer.startOnFreePort().baseUrl();
        System.setProperty(ApiBaseOverride.PROPERTY, base);
        PrefUtils.displayAgreementWhenLaunch();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent link = new Intent(app, UUSchemeActivity.class).putExtra("uri", "uu-community://user_agreement");
            Robolectric.buildActivity(UUSchemeActivity.class, link).setup();
            // The link routes to the web screen, and its intent is used to build the activity
            // below.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());

            WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
            // Lets the fragment's posted setup and page load run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            WebViewFragment fragment = activity.webViewFragment;
            WebView webView = fragment.getWebView();
            assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(base + "/"));

            // The bridge message names the method and, in data, the callback function and an id
            // that the answer must carry.
            String call = "{\"method\":\"get_user_info\",\"data\":{\"callback\":\"onUser\",\"callback_id\":\"7\"}}";
            boolean[] confirmed = {false};
            // JsResult's receiver runs when the alert's result is completed, which sets the flag.
            shadowOf(webView).getWebChromeClient().onJsAlert(webView, webView.getUrl(), call,
                    new JsResult(r -> confirmed[0] = true));
            assertTrue(confirmed[0]);
            // The bridge answers by loading a javascript: URL, so the last loaded URL is the
            // reply.
            String answer = shadowOf(webView).getLastLoadedUrl();
            assertTrue(answer, answer.startsWith("javascript:onUser(") && answer.contains("callback_id"));
        } finally {
            // Cleared even on failure, so later tests use the normal API base.
            System.clearProperty(ApiBaseOverride.PROPERTY);
        }
    }
}
