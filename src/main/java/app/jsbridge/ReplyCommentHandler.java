/*
 * Handles show_reply_dialog for a reply to a comment. It reads the post, community and comment ids
 * from the page and the reply's id, text and user from the nested reply object. When the ids are
 * complete it opens either the reply input dialog or the reply action menu, chosen by
 * show_action_sheet. It needs a WebViewActivity host and a reply object, and otherwise does
 * nothing.
 */
package app.jsbridge;

import androidx.fragment.app.FragmentActivity;

import kotlin.collections.CollectionsKt;
import app.image.CommentDialogs;
import app.community.post.PostDetailPresenter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.sj.R;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.widget.UUToast;

import java.util.ArrayList;

import util.DataChecks;

public final class ReplyCommentHandler extends JsJumper {
    public ReplyCommentHandler() {
        super();
        this.params = CollectionsKt.arrayListOf(new String[]{"show_reply_dialog"});
    }

    @Override
    public final boolean jump(WebViewFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        WebViewActivity webViewActivity;
        if (activity instanceof WebViewActivity) {
            webViewActivity = (WebViewActivity) activity;
        } else {
            webViewActivity = null;
        }
        if (webViewActivity != null) {
            PostDetailPresenter presenter = webViewActivity.getObserver();
            String postId = this.getDataString("pid");
            // Reads coid directly, without the gid fallback used by
            // PostActionsHandler.resolveCommentId.
            String communityId = this.getDataString("coid");
            String commentId = this.getDataString("comment_id");
            JsonObject reply = this.getDataObject("reply");
            boolean commentEnabled = !this.getDataBoolean("read_only");
            // Without a reply object nothing happens, not even an error toast.
            if (reply != null) {
                String replyId = this.readString(reply, "comment_id");
                String replyContent = this.readString(reply, "comment");
                JsonElement userInfo = this.readElement(reply, "user_info");
                // With no user_info, both user fields stay null, which fails the check below.
                String userId = userInfo != null ? this.readString(userInfo, "uid") : null;
                String userName = userInfo != null ? this.readString(userInfo, "name") : null;
                // replyContent is not part of the check, so it may be null when passed to the
                // menu.
                if (!DataChecks.allNotEmpty(new String[] { communityId, postId, commentId, replyId, userId, userName })) {
                    UUToast.display(R.string.param_error);
                    return true;
                }
                // An absent show_action_sheet counts as 0. For example, 0 opens the reply dialog
                // addressed to userName, and 1 or any other non-zero value opens the action menu.
                if (this.getDataInt("show_action_sheet", 0) == 0) {
                    CommentDialogs.showReplyDialog(fragment.requireActivity(), userName, null, postId, commentId, replyId);
                } else {
                    // The menu uses the presenter's activity rather than requireActivity, and gets
                    // the reply-enable flag derived from read_only.
                    CommentDialogs.showReplyMenu(presenter.activity, postId, commentId, replyId, userId, userName, replyContent, null, commentEnabled);
                }
            }
        }
        return true;
    }

    @Override
    public final ArrayList<String> getSupportedMethods() {
        return this.params;
    }

    public final ArrayList<String> params;
}
