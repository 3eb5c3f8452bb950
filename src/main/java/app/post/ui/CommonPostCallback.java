package app.post.ui;

import com.netease.uu.community.holder.CommonPostHolder;
import com.netease.uu.model.Post;
import com.netease.uu.model.UserInfo;

import app.community.request.LikePostRequest;
import app.ui.callback.UserInfoCallback;
import app.webshare.LikePostCallback;
import kotlin.Unit;
import network.RequestDispatcher;

/**
 * The like button of a post item, run once the user is logged in: flips the post's like and its
 * count, redraws the button with the animation, and sends the like (or dislike) to the server.
 * A cancelled login changes nothing.
 */
public final class CommonPostCallback implements UserInfoCallback {
    public final CommonPostHolder holder;

    public CommonPostCallback(CommonPostHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        Post post = holder.post;
        if (post == null) {
            return;
        }
        post.liked = !post.liked;
        post.likeCount += post.liked ? 1 : -1;
        holder.updateLike(true);
        RequestDispatcher.getInstance(holder.itemView.getContext())
                .add(new LikePostRequest(post.postId, post.liked, new LikePostCallback(() -> Unit.INSTANCE)));
    }

    @Override
    public void onCancel() {
    }
}
