/*
 * Groups the post page's bridge handlers under one ChainJumper by adding them to the inherited
 * jumpers set when the chain is built. Three handlers are written inline here: the one that fills
 * the reply bar, the report action and the comment long-press menu. The others are separate
 * classes. Handlers that need the community id read it through resolveCommentId on this chain, so
 * they depend on the data the chain was given.
 */
package app.jsbridge;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.chat.FragmentRunnable;
import kotlin.collections.CollectionsKt;
import app.settings.CommentSettings;
import app.image.CommentDialogs;
import app.community.post.CommentClickListener;
import app.community.post.FavoriteActionCallback;
import app.image.AccountManager;
import app.community.post.PostDetailPresenter;
import app.community.post.PostLikeSyncTask;
import post.ReplyHintClickListener;
import com.netease.sj.R;
import com.netease.uu.activity.FeedbackActivity;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.comment.Extra;
import com.netease.uu.utils.ViewExtKt;
import com.netease.uu.widget.UUToast;

import util.DataChecks;

import java.util.ArrayList;
import java.util.HashSet;

public final class PostActionsHandler extends ChainJumper {
    public PostActionsHandler() {
        super();
        // Local alias for the inherited jumpers set; every handler below goes into it.
        HashSet<JsJumper> jumpers2 = jumpers;
        // The delete handler gets this chain so it can read the community id from the chain's
        // data.
        jumpers2.add(new DeletePostHandler(this));
        // Fills the reply bar of the post page with the post's state
        jumpers2.add(new JsJumper() {
            // Method name that triggers this inline handler.
            public final ArrayList<String> params = CollectionsKt.arrayListOf(new String[]{"show_posts_comment_ui"});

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
                    // The community id comes from the chain's data, while the other fields come
                    // from this handler's own data.
                    String communityId = PostActionsHandler.resolveCommentId(PostActionsHandler.this);
                    String postId = this.getDataString("pid");
                    String voteContent = this.getDataString("vote_content");
                    // A null or empty community or post id shows an error toast, and nothing in
                    // the presenter changes.
                    if (!DataChecks.allNotEmpty(new String[] { communityId, postId })) {
                        UUToast.display(R.string.param_error);
                        return true;
                    }
                    // Replies are enabled unless read_only is true.
                    boolean commentEnabled = !this.getDataBoolean("read_only");
                    String title = this.getDataString("title");
                    // Missing counts become -1 in the state.
                    int likeCount = this.getDataInt("like_num", -1);
                    int favoriteCount = this.getDataInt("favorite_num", -1);
                    boolean liked = this.getDataBoolean("like_state");
                    boolean favorited = this.getDataBoolean("favorite_state");
                    // A missing vote_content is stored as an empty string, never as null.
                    if (voteContent == null) {
                        voteContent = "";
                    }
                    // This is set before the state is filled and is overwritten at the end with
                    // the reply-allowed result.
                    presenter.pendingPushDialog = true;
                    presenter.state.communityId = communityId;
                    presenter.state.postId = postId;
                    PostDetailPresenter.PostDetailState state = presenter.state;
                    state.title = title;
                    state.likeCount = likeCount;
                    state.liked = liked;
                    state.favoriteCount = favoriteCount;
                    state.favorited = favorited;
                    state.voteContent = voteContent;
                    // The reply bar is made visible before the refreshes, and the vote handler
                    // later checks this visibility. It can be hidden again below when replies are
                    // not allowed.
                    View clickToReply = presenter.replyBinding.clickToReply;
                    clickToReply.setVisibility(View.VISIBLE);
                    presenter.refreshLike(false);
                    presenter.refreshFavorite(false);
                    LinearLayout commentLayout = presenter.replyBinding.commentLayout;
                    // Comment, like and favourite layouts each get a pressed alpha of 0.5.
                    ViewExtKt.setPressedAlpha(commentLayout, 0.5F);
                    LinearLayout likeLayout = presenter.replyBinding.likeLayout;
                    ViewExtKt.setPressedAlpha(likeLayout, 0.5F);
                    LinearLayout favoriteLayout = presenter.replyBinding.favoriteLayout;
                    ViewExtKt.setPressedAlpha(favoriteLayout, 0.5F);
                    presenter.replyBinding.commentLayout.setOnClickListener(new CommentClickListener(presenter));
                    presenter.replyBinding.likeLayout.setOnClickListener(new com.netease.nim.uikit.business.session.viewholder.ViewClickListener(presenter, 2));
                    // Tapping favourite goes through requireLogin with a FavoriteActionCallback
                    // for the presenter and the tapped view.
                    presenter.replyBinding.favoriteLayout.setOnClickListener(v -> AccountManager.getInstance().requireLogin(v.getContext(), new FavoriteActionCallback(presenter, v)));
                    PostDetailPresenter.PostDetailState currentState = presenter.state;
                    // The extra is built from the community id and title just written to the
                    // state, so it has to come after those writes.
                    Extra extra = presenter.buildExtra(currentState.communityId, currentState.title);
                    presenter.replyBinding.replyHint.setText(presenter.activity.getString(R.string.click_to_comment_post_hint));
                    presenter.replyBinding.replyHint.setOnClickListener(new ReplyHintClickListener(presenter, extra));
                    // Both sync tasks are replaced on every call, so each page load gets fresh
                    // task objects bound to this presenter.
                    presenter.likeSyncTask = new PostLikeSyncTask(presenter, 3);
                    presenter.favoriteSyncTask = new FragmentRunnable(presenter, 5);
                    View replyButton = presenter.replyBinding.clickToReply;
                    // Hidden with GONE when CommentSettings does not allow replies for this
                    // comment setting.
                    replyButton.setVisibility(!CommentSettings.isReplyAllowed(commentEnabled) ? View.GONE : View.VISIBLE);
                    // The final value of the pending flag follows the same reply-allowed check as
                    // the button.
                    presenter.pendingPushDialog = CommentSettings.isReplyAllowed(commentEnabled);
                }
                return true;
            }

            @Override
            public final ArrayList<String> getSupportedMethods() {
                return params;
            }
        });
        jumpers2.add(new FavoritePostHandler());
        jumpers2.add(new CommentCountHandler());
        // Opens the report page for a post
        jumpers2.add(new JsJumper() {
            // Method name that triggers this inline handler.
            public final ArrayList<String> params = CollectionsKt.arrayListOf(new String[]{"more_action_report_post"});

            @Override
            public final boolean jump(WebViewFragment fragment) {
                String communityId = PostActionsHandler.resolveCommentId(PostActionsHandler.this);
                String postId = this.getDataString("pid");
                String userId = this.getDataString("uid");
                String nickname = this.getDataString("nickname");
                String content = this.getDataString("content");
                // All five values must be non-null and non-empty; otherwise an error toast
                // replaces the report page.
                if (!DataChecks.allNotEmpty(new String[] { communityId, postId, userId, nickname, content })) {
                    UUToast.display(R.string.param_error);
                } else {
                    FragmentActivity activity = fragment.getActivity();
                    // getActivity may be null here, and the activity is passed on unchecked.
                    FeedbackActivity.startContentReportForPosts(activity, communityId, postId, userId, nickname, content);
                }
                return true;
            }

            @Override
            public final ArrayList<String> getSupportedMethods() {
                return params;
            }
        });
        jumpers2.add(new CommentDetailHandler());
        // Shows the action menu for a comment
        jumpers2.add(new JsJumper() {
            // Method name that triggers this inline handler.
            public final ArrayList<String> params = CollectionsKt.arrayListOf(new String[]{"long_click_posts_comment"});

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
                    String communityId = PostActionsHandler.resolveCommentId(PostActionsHandler.this);
                    String postId = this.getDataString("pid");
                    String commentId = this.getDataString("cid");
                    String userId = this.getDataString("uid");
                    String nickname = this.getDataString("nickname");
                    String content = this.getDataString("content");
                    boolean readOnly = this.getDataBoolean("read_only");
                    // buildExtra gets no title here. A null extra shows a restart error toast and
                    // ends the call before any dialog.
                    Extra extra = presenter.buildExtra(communityId, null);
                    if (extra == null) {
                        UUToast.display(R.string.param_error_reboot);
                        return true;
                    }
                    // An empty or missing content is replaced with the image placeholder string,
                    // so the menu always has text.
                    if (TextUtils.isEmpty(content)) {
                        content = fragment.requireContext().getResources().getString(R.string.image_placeholder);
                    }
                    // If any of these four ids is missing, the menu is skipped silently, without a
                    // toast.
                    if (postId != null && commentId != null && userId != null && nickname != null) {
                        // The last argument enables commenting unless read_only is true.
                        CommentDialogs.showCommentMenu(fragment.requireActivity(), postId, commentId, userId, nickname, content, extra, !readOnly);
                    }
                }
                return true;
            }

            @Override
            public final ArrayList<String> getSupportedMethods() {
                return params;
            }
        });
        jumpers2.add(new LikePostHandler());
        jumpers2.add(new VoteHandler());
        jumpers2.add(new ReplyCommentHandler());
    }

    // Falls back to "gid" when no "coid" is passed
    public static final String resolveCommentId(PostActionsHandler handler) {
        // The handlers above call this on the chain, so it reads the data of the chain handler
        // rather than the inner handler.
        String communityId = handler.getDataString("coid");
        // For example, data with gid "12" and no coid gives "12", while a coid, even an empty one,
        // is returned as it is.
        return communityId == null ? handler.getDataString("gid") : communityId;
    }
}
