/*
 * Handles community_vote by parsing the page's vote result into a PostVoteResponse and
 * broadcasting it as a PostVoteEvent. When the post page's reply bar is visible, it also records
 * the chosen option in the presenter, may show the comment guide dialog, and caches the post.
 * Missing or invalid data, another host activity or a hidden reply bar each stop the work at that
 * step, and true is returned on every path.
 */
package app.jsbridge;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import webview.PostCacheManager;
import kotlin.collections.CollectionsKt;
import app.image.AppContextKt;
import app.image.AppPrefs;
import app.image.CommentDialogs;
import com.netease.uu.community.model.response.PostVoteResponse;
import json.JsonConverter;
import app.community.post.PostDetailPresenter;
import com.netease.uu.community.event.PostVoteEvent;
import com.google.gson.JsonElement;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.Post;
import com.netease.uu.model.VoteContent;
import com.netease.uu.model.VoteItemState;
import com.netease.uu.model.comment.Extra;
import util.DataChecks;

import java.util.ArrayList;
import java.util.Iterator;

public final class VoteHandler extends JsJumper {
    public VoteHandler() {
        super();
        this.params = CollectionsKt.arrayListOf(new String[]{"community_vote"});
    }

    @Override
    public final boolean jump(WebViewFragment fragment) {
        String postId = this.getDataString("post_id");
        // Without post_id nothing is parsed or sent.
        if (postId != null) {
            JsonElement data = this.getDataObject("data");
            if (data != null) {
                // The JSON object is serialized back to text and parsed again, this time into the
                // response type.
                PostVoteResponse result = new JsonConverter().fromJson(data.toString(), PostVoteResponse.class);
                // Only a result that passes isValidItem is broadcast; otherwise the method returns
                // with no effect.
                if (DataChecks.isValidItem(result)) {
                    // The event goes out before the host check, so other listeners get it even
                    // outside a WebViewActivity.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PostVoteEvent(postId, result));
                    FragmentActivity activity = fragment.getActivity();
                    WebViewActivity webViewActivity;
                    if (activity instanceof WebViewActivity) {
                        webViewActivity = (WebViewActivity) activity;
                    } else {
                        webViewActivity = null;
                    }
                    if (webViewActivity != null) {
                        PostDetailPresenter presenter = webViewActivity.getObserver();
                        View clickToReply = presenter.replyBinding.clickToReply;
                        // The reply bar is shown only by the show_posts_comment_ui handler and is
                        // hidden when replies are not allowed, so a hidden bar skips the state
                        // update and caching.
                        if (clickToReply.getVisibility() == View.VISIBLE) {
                            // Finds the option the user voted for
                            VoteContent selected = null;
                            Iterator<VoteContent> iterator = result.getChoice().iterator();
                            while (iterator.hasNext()) {
                                VoteContent content = iterator.next();
                                // Picks the first choice whose selected value equals SELECTED;
                                // later matches are ignored.
                                if (content.getSelected() == VoteItemState.SELECTED.getValue()) {
                                    selected = content;
                                    break;
                                }
                            }
                            String title;
                            // No selected choice, or one without a title, gives an empty title.
                            if (selected == null || (title = selected.getTitle()) == null) {
                                title = "";
                            }
                            // Both conditions are needed. For example, a voted result whose chosen
                            // option has the title "A" stores "A", while an unvoted result or an
                            // empty title clears the value.
                            if (result.isVoted() && DataChecks.isNotEmpty(title)) {
                                presenter.state.voteContent = title;
                                // The Boolean is unboxed in the if, so a null from the preference
                                // would throw there.
                                Boolean showGuide = AppPrefs.showCommentGuide();
                                if (showGuide) {
                                    PostDetailPresenter.PostDetailState state = presenter.state;
                                    // The guide dialog gets an extra built from the stored
                                    // community id and title, and the post id from state.
                                    Extra extra = presenter.buildExtra(state.communityId, state.title);
                                    CommentDialogs.showVoteGuideDialog(presenter.activity, presenter.state.postId, title, extra);
                                }
                            } else {
                                // Clearing to an empty string matches the default that
                                // show_posts_comment_ui stores for a missing vote_content.
                                presenter.state.voteContent = "";
                            }
                            // The cached Post holds only the ids from the presenter state, not the
                            // post_id sent with this call.
                            Context context = AppContextKt.getAppContext();
                            Post[] posts = new Post[1];
                            Post post = new Post();
                            PostDetailPresenter.PostDetailState currentState = presenter.state;
                            post.postId = currentState.postId;
                            post.communityId = currentState.communityId;
                            posts[0] = post;
                            PostCacheManager.cachePosts(context, CollectionsKt.arrayListOf(posts));
                            return true;
                        }
                    }
                }
            }
        }
        // Reached on every early exit, so the caller cannot tell a skipped vote from a handled
        // one.
        return true;
    }

    @Override
    public final ArrayList<String> getSupportedMethods() {
        return this.params;
    }

    public final ArrayList<String> params;
}
