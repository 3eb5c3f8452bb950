/*
 * Handles notify_posts_comment by passing the page's comment count to the presenter of the hosting
 * WebViewActivity. Under any other host activity, or with no activity, the call does nothing and
 * still returns true.
 */
package app.jsbridge;

import androidx.fragment.app.FragmentActivity;

import kotlin.collections.CollectionsKt;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.fragment.WebViewFragment;

import java.util.ArrayList;

public final class CommentCountHandler extends JsJumper {
    public CommentCountHandler() {
        super();
        this.params = CollectionsKt.arrayListOf(new String[]{"notify_posts_comment"});
    }

    @Override
    public final boolean jump(WebViewFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        WebViewActivity webViewActivity;
        if (activity instanceof WebViewActivity) {
            webViewActivity = (WebViewActivity) activity;
        } else {
            // A null activity also lands here, because instanceof is false for null.
            webViewActivity = null;
        }
        if (webViewActivity != null) {
            // A missing count reaches the presenter as -1.
            webViewActivity.getObserver().setCommentCount(this.getDataInt("count", -1));
        }
        return true;
    }

    @Override
    public final ArrayList<String> getSupportedMethods() {
        return this.params;
    }

    public final ArrayList<String> params;
}
