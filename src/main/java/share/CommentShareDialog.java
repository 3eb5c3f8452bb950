package share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.common.R;
import com.netease.uu.core.api.CommunityApi;
import com.netease.uu.model.CommunityCategory;
import com.netease.uu.model.ListServerParams;

/**
 * Opens a post's detail page (WebViewActivity, which hosts PostDetailPresenter), the way the
 * lists do after a post is tapped, shared, published or commented on. Callers set what they know
 * of the post, then call show(). Every setter writes onto one intent, so a later value overwrites
 * an earlier one; the fields are read when show() builds the page URL.
 */
public class CommentShareDialog {
    private final Context context;
    /** The launch intent; callers may add their own extras (e.g. "show_push_dialog"). */
    public final Intent intent;

    /** Page to open; the first one set wins. Without any, the post detail URL is built from the ids. */
    public String url;
    public String commentUrl;
    public String shareUrl;
    public String postUrl;
    /** Where the page starts: "comment" opens it at the comments. */
    public String anchor;
    public String source;
    public String type;
    /** The comment the page is opened for, when one is. */
    public String commentId;
    public String snowFlake;
    public String commentShareId;
    /** Community and post ids, as some callers set them directly. */
    public String cid;
    public String pid;

    private String communityId;
    private String postId;

    public CommentShareDialog(Context context) {
        this.context = context;
        this.intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("accelerate_load", true);
        intent.putExtra("title", context.getResources().getString(R.string.thread_details));
    }

    public static CommentShareDialog create(Context context) {
        return new CommentShareDialog(context);
    }

    public Intent getIntent() {
        return intent;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    /** The post id of the page, as the moment list names it. */
    public void setShareType(String postId) {
        this.postId = postId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCategory(CommunityCategory category) {
        intent.putExtra("category", category);
    }

    public void setServerParams(ListServerParams params) {
        intent.putExtra("list_server_params", params);
    }

    public void setListServerParams(ListServerParams params) {
        setServerParams(params);
    }

    /** Whether the page may lead on to the post's community (off in collection and followed lists). */
    public void setEnableReport(boolean enabled) {
        intent.putExtra("jump_community", enabled);
    }

    public void setCommentEnabled(boolean enabled) {
        setEnableReport(enabled);
    }

    /** The text of the comment just written, handed to the page. */
    public void setContent(String content) {
        intent.putExtra("comment_content", content);
    }

    public void setComment(String content) {
        setContent(content);
    }

    /** Whether the page may be left by the back key before it has loaded. */
    public void setDismissible(boolean dismissible) {
        intent.putExtra("dismissible", dismissible);
    }

    public void show() {
        String coid = communityId != null ? communityId : cid;
        String post = postId != null ? postId : pid;
        String page = firstSet(url, commentUrl, shareUrl, postUrl);
        if (page == null && !TextUtils.isEmpty(coid) && !TextUtils.isEmpty(post)) {
            page = CommunityApi.postDetail(coid, post);
        }
        intent.putExtra("url", page);
        intent.putExtra("coid", coid);
        intent.putExtra("post_id", post);
        String comment = firstSet(commentId, snowFlake, commentShareId);
        if (comment != null) {
            intent.putExtra("comment_id", comment);
        }
        String start = firstSet(anchor, source, type);
        if (start != null) {
            intent.putExtra("anchor", start);
        }
        context.startActivity(intent);
    }

    private static String firstSet(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }
}
