/*
 * Handles open_posts_comment_detail by launching the comment detail screen for the page's cid.
 * Comments there are enabled unless the page passes read_only as true.
 */
package app.jsbridge;

import kotlin.collections.CollectionsKt;
import com.netease.uu.activity.PostsCommentDetailActivity;
import com.netease.uu.fragment.WebViewFragment;

import java.util.ArrayList;

public final class CommentDetailHandler extends JsJumper {
    public CommentDetailHandler() {
        super();
        this.params = CollectionsKt.arrayListOf(new String[]{"open_posts_comment_detail"});
    }

    @Override
    public final boolean jump(WebViewFragment fragment) {
        this.getDataString("pid");
        String commentId = this.getDataString("cid");
        boolean readOnly = this.getDataBoolean("read_only");
        // requireActivity throws if the fragment is not attached, so the launch needs a live host.
        // The third argument is the inverse of read_only.
        PostsCommentDetailActivity.launch(fragment.requireActivity(), commentId, !readOnly);
        return true;
    }

    @Override
    public final ArrayList<String> getSupportedMethods() {
        return this.params;
    }

    public final ArrayList<String> params;
}
