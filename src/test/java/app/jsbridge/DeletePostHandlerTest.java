/*
 * Opens a post page the way a community link does, then plays the web page's side by sending
 * bridge messages through the WebChromeClient alert hook. The first test follows deletion from the
 * more menu through confirmation, the server request and the page closing. The second checks that
 * a read-only post keeps its reply entry hidden across entering and leaving fullscreen.
 */
package app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.dialog.UUBottomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class DeletePostHandlerTest {
    /** The author deletes a post from its page's more menu: the page's item asks to delete, the user confirms, the page closes. */
    @Test
    public void deletesOwnPostFromItsMenu() throws Exception {
        SignedInApp app = new SignedInApp("13900003121");
        // Seeds a post by this same user on the stub server and keeps its id for the link and the
        // delete call.
        String pid = Seed.post(app.server, "13900003121", "c1", "Bye post");
        Application ctx = RuntimeEnvironment.getApplication();
        // Clears earlier starts, so the next started activity is the one the link opens.
        shadowOf(ctx).clearNextStartedActivities();
        // The scheme activity turns the post_detail link into a start of WebViewActivity, which is
        // then built from that intent.
        Robolectric.buildActivity(UUSchemeActivity.class, new Intent(ctx, UUSchemeActivity.class)
                .putExtra("uri", "uu-community://post_detail?coid=c1&postid=" + pid)).setup();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(ctx).getNextStartedActivity()).setup().get();
        SignedInApp.await(() -> page.webViewFragment.getWebView() != null);
        WebView web = page.webViewFragment.getWebView();
        // Registers one menu item whose click_method the page should call when the item is chosen.
        bridge(web, "show_more_entrance", "{\"list\":[{\"item_name\":\"Delete\",\"click_method\":\"onDelete\",\"text_color\":\"negative\"}]}");
        page.binding.more.performClick();
        ViewGroup items = ((UUBottomDialog) ShadowDialog.getLatestDialog()).binding.buttonContainer;
        // The last child of the bottom dialog is the item just registered.
        items.getChildAt(items.getChildCount() - 1).performClick();
        assertEquals("Delete", ((TextView) items.getChildAt(items.getChildCount() - 1)).getText().toString());
        // Choosing the item runs its click_method as a javascript: URL in the page.
        assertEquals("javascript:onDelete()", shadowOf(web).getLastLoadedUrl());

        bridge(web, "more_action_delete_post", "{\"pid\":\"" + pid + "\",\"coid\":\"c1\"}");
        TextView ok = ((UUAlertDialog) ShadowDialog.getLatestDialog()).binding.negative; // the dialog's positive button
        assertEquals(ctx.getString(R.string.sj_ok), ok.getText().toString());
        ok.performClick();
        // Waits for the confirmed delete to close the page.
        SignedInApp.await(page::isFinishing);
        assertTrue(app.server.received.contains("POST /a/v1/community/post/delete"));
        assertTrue(page.isFinishing());
        assertEquals(ctx.getString(R.string.delete_succeed), ShadowToast.getTextOfLatestToast());
    }

    /** On a post whose comments are off, the reply entry stays hidden after a video's fullscreen is left. */
    @Test
    public void replyEntryStaysHiddenAfterFullscreenWhenCommentsAreOff() {
        Application ctx = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(UUSchemeActivity.class, new Intent(ctx, UUSchemeActivity.class)
                .putExtra("uri", "uu-community://post_detail?coid=c1&postid=p1")).setup();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(ctx).getNextStartedActivity()).setup().get();
        WebView web = page.webViewFragment.getWebView();
        // A read_only post: the reply entry is hidden as soon as the comment UI is shown.
        bridge(web, "show_posts_comment_ui", "{\"coid\":\"c1\",\"pid\":\"p1\",\"title\":\"Quiet\",\"read_only\":true}");
        assertEquals(View.GONE, page.getObserver().replyBinding.clickToReply.getVisibility());
        // Enters fullscreen with a blank view and a no-op callback, then leaves it.
        shadowOf(web).getWebChromeClient().onShowCustomView(new View(page), () -> { });
        shadowOf(web).getWebChromeClient().onHideCustomView();
        assertEquals(View.GONE, page.getObserver().replyBinding.clickToReply.getVisibility());
    }

    private static void bridge(WebView web, String method, String data) {
        // Wraps the method and the raw data into the JSON the bridge reads and delivers it as a JS
        // alert. The data is inserted unquoted, so it must itself be valid JSON.
        shadowOf(web).getWebChromeClient().onJsAlert(web, web.getUrl(), "{\"method\":\"" + method + "\",\"data\":" + data + "}", new JsResult(r -> { }));
    }
}
