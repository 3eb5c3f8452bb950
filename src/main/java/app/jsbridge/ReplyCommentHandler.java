package app.jsbridge;

import androidx.fragment.app.FragmentActivity;

import kotlin.collections.CollectionsKt;
import app.image.CommentDialogs;
import app.community.post.PostDetailPresenter;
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
            String communityId = this.getDataString("coid");
            String commentId = this.getDataString("comment_id");
            JsonObject reply = this.getDataObject("reply");
            boolean commentEnabled = !this.getDataBoolean("read_only");
            if (reply != null) {
                String replyId = reply.get("comment_id").getAsString();
                String replyContent = reply.get("comment").getAsString();
                String userId = reply.get("user_info").getAsJsonObject().get("uid").getAsString();
                String userName = reply.get("user_info").getAsJsonObject().get("name").getAsString();
                if (!DataChecks.allNotEmpty(new String[] { communityId, postId, commentId, replyId, userId, userName })) {
                    UUToast.display(R.string.param_error);
                    return true;
                }
                if (this.getDataInt("show_action_sheet", 0) == 0) {
                    CommentDialogs.showReplyDialog(fragment.requireActivity(), userName, null, postId, commentId, replyId);
                } else {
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
