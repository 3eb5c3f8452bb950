/*
 * Tests comments through the post page's JavaScript bridge. A post is seeded for another account,
 * and its uu-community URI is opened through UUSchemeActivity. The WebViewActivity that starts
 * gets bridge calls, sent as onJsAlert messages holding a method and data. The reply bar opens
 * CommentCommonDialog, where send() types and sends, and the page then loads a
 * posts_comment_success javascript URL that yields the comment id. That id opens
 * PostsCommentDetailActivity, where a reply and a like are checked in the screen text and through
 * the comment proxy.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.dialog.CommentCommonDialog;

import app.image.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

import stubs.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class PostsCommentDetailActivityTest {
    /**
     * A comment written in the post page's reply bar reaches the page; the page's tap on it opens the
     * comment's screen, which shows it, takes a reply into its list and a like.
     */
    @Test
    public void commentReplyAndLike() throws Exception {
        SignedInApp app = new SignedInApp("13900003101");
        String pid = Seed.post(app.server, "13900003102", "c1", "Talk here");
        Application ctx = RuntimeEnvironment.getApplication();
        // Clears the application's queue so the next started activity read is the one the scheme
        // URI leads to.
        shadowOf(ctx).clearNextStartedActivities();
        Robolectric.buildActivity(UUSchemeActivity.class, new Intent(ctx, UUSchemeActivity.class)
                .putExtra("uri", "uu-community://post_detail?coid=c1&postid=" + pid)).setup();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(ctx).getNextStartedActivity()).setup().get();
        SignedInApp.await(() -> page.webViewFragment.getWebView() != null);
        WebView web = page.webViewFragment.getWebView();
        bridge(web, "show_posts_comment_ui", "{\"coid\":\"c1\",\"pid\":\"" + pid + "\",\"title\":\"Talk here\"}");
        page.findViewById(R.id.reply_to).performClick();
        send(page, "First!");
        // The success callback arrives as a javascript: URL loaded into the WebView, so the test
        // waits on that prefix.
        SignedInApp.await(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:posts_comment_success"));
        String call = URLDecoder.decode(shadowOf(web).getLastLoadedUrl(), "UTF-8");
        // Greedy regex keeps the last "cid" value, e.g. ...{"cid":"abc"}... gives abc; with no
        // match replaceAll returns the whole string, which the next assertion rules out.
        String cid = call.replaceAll(".*\"cid\":\"([^\"]+)\".*", "$1");
        assertTrue(call, call.startsWith("javascript:posts_comment_success") && !cid.equals(call));

        bridge(web, "open_posts_comment_detail", "{\"pid\":\"" + pid + "\",\"cid\":\"" + cid + "\"}");
        PostsCommentDetailActivity detail = Robolectric.buildActivity(PostsCommentDetailActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        SignedInApp.await(() -> SignedInApp.texts(detail).contains("First!"));
        assertTrue(SignedInApp.texts(detail).toString(), SignedInApp.texts(detail).contains("First!"));
        detail.replyEntryBinding.container.performClick();
        send(detail, "Me too");
        SignedInApp.await(() -> SignedInApp.texts(detail).stream().anyMatch(t -> t.endsWith("Me too")));
        assertTrue(SignedInApp.texts(detail).toString(), SignedInApp.texts(detail).stream().anyMatch(t -> t.endsWith("Me too")));

        detail.headerBinding.likeCount.performClick();
        // Like count is read through the comment proxy's envelope: method, path and params with
        // msg_id set to the comment id.
        String ask = "{\"method\":\"GET\",\"path\":\"/message/apps/uu/client/message_detail\",\"params\":{\"msg_id\":\"" + cid + "\"}}";
        SignedInApp.await(() -> likes(app, ask) == 1);
        assertEquals(1, likes(app, ask));
        // The header counter must show the same count of 1.
        assertEquals("1", detail.headerBinding.likeCount.getText().toString());
    }

    /**
     * Wraps any failure in AssertionError so callers, including the await lambda, need no
     * exception handling.
     */
    private static int likes(SignedInApp app, String ask) {
        try {
            // Calls with AppPrefs' session id, so the request is made as the signed-in user.
            return app.call(AppPrefs.getSessionId(), "POST", "/a/v1/comment/proxy", ask).getAsJsonObject("result").getAsJsonObject("data").get("like_num").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Types into the comment editor the activity opened and sends. */
    private static void send(Activity from, String text) {
        // The dialog is an activity here, built from the intent the given screen started last.
        CommentCommonDialog editor = Robolectric.buildActivity(CommentCommonDialog.class, shadowOf(from).getNextStartedActivity()).setup().get();
        editor.binding.etReplyInput.setText(text);
        editor.binding.tvSendReply.performClick();
    }

    /**
     * Sends a message the way the page's script does, as a JSON alert with method and data to
     * onJsAlert; data is spliced in raw, so it must already be JSON, and the JsResult callback
     * does nothing.
     */
    private static void bridge(WebView web, String method, String data) {
        shadowOf(web).getWebChromeClient().onJsAlert(web, web.getUrl(), "{\"method\":\"" + method + "\",\"data\":" + data + "}", new JsResult(r -> { }));
    }
}
