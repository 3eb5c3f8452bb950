/*
 * Signs in, opens a post page through its community link, sends a show_reply_dialog bridge message
 * straight to the page's WebChromeClient, then reads the latest toast.
 */
package app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;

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

@RunWith(RobolectricTestRunner.class)
public class ReplyCommentHandlerTest {
    /** A reply from the page without its comment id gets the parameter error toast, not a crash. */
    @Test
    public void replyWithoutCommentIdShowsParamError() throws Exception {
        // Built only for its effect of a signed-in app; the instance is not kept.
        new SignedInApp("13900003122");
        Application ctx = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(UUSchemeActivity.class, new Intent(ctx, UUSchemeActivity.class)
                .putExtra("uri", "uu-community://post_detail?coid=c1&postid=p1")).setup();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(ctx).getNextStartedActivity()).setup().get();
        WebView web = page.webViewFragment.getWebView();
        // The reply object carries the comment text and user info but no id field of its own.
        String data = "{\"coid\":\"c1\",\"pid\":\"p1\",\"comment_id\":\"k1\",\"reply\":{\"comment\":\"Hi\",\"user_info\":{\"uid\":\"u1\",\"name\":\"Ann\"}}}";
        // Delivered through onJsAlert with a no-op JsResult, as the bridge messages in the other
        // page tests are.
        shadowOf(web).getWebChromeClient().onJsAlert(web, web.getUrl(), "{\"method\":\"show_reply_dialog\",\"data\":" + data + "}", new JsResult(r -> { }));
        assertEquals(ctx.getString(R.string.param_error), ShadowToast.getTextOfLatestToast());
    }
}
