/*
 * Binds one nullable comment into the header of a comment detail page and opens that comment's
 * action menu. The constructor loads the like and dislike Lottie drawables once and routes
 * like-count taps to a listener that is given this holder. The comment field is assigned from
 * outside. Until it is set, updateLikeState does nothing and showMenu returns false.
 */
package com.netease.uu.holder;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieDrawable;
import com.netease.nim.uikit.business.team.activity.TeamEntryClickListener;
import com.netease.ps.framework.core.BaseActivity;
import com.netease.sj.R;
import com.netease.uu.common.databinding.HeaderPostsCommentDetailBinding;
import com.netease.uu.model.comment.Comment;

import app.comment.ui.CommentDrawableBinder;
import app.comment.ui.CommentLikeTask;
import app.image.CommentDialogs;
import app.image.NumberFormatter;
import app.image.TypeSystemAdapter;

public class PostsCommentHolder extends RecyclerView.ViewHolder {

    public final HeaderPostsCommentDetailBinding binding;
    public final BaseActivity activity;
    public final Context context;
    public final boolean showActions;
    @Nullable
    public Comment comment;
    public Toast toast;
    public final LottieDrawable likeDrawable;
    public final LottieDrawable dislikeDrawable;

    public static final int DEFAULT_VALUE = 0;
    /**
     * Field initializers run after the super call but before the constructor body, so this
     * listener receives the holder before binding, activity or the drawables are assigned.
     */
    public final TeamEntryClickListener clickListener = new TeamEntryClickListener(this, 4);
    public final Runnable likeRunnable = new CommentLikeTask(this);

    public PostsCommentHolder(HeaderPostsCommentDetailBinding binding, BaseActivity activity, boolean showActions) {
        super(binding.getRoot());
        this.binding = binding;
        this.activity = activity;
        this.context = activity;
        this.showActions = showActions;
        likeDrawable = TypeSystemAdapter.createLottieDrawable(activity, "like_light.json");
        dislikeDrawable = TypeSystemAdapter.createLottieDrawable(activity, "dislike_light.json");
        this.binding.getRoot().setOnLongClickListener(null);
        this.binding.likeCount.setOnClickListener(clickListener);
    }

    /**
     * The view is activated only when liked equals 1; any other value renders as not liked. The
     * count goes through NumberFormatter with true, and animate chooses between playing the toggle
     * and jumping to the end state.
     */
    public final void updateLikeState(boolean animate) {
        if (comment != null) {
            binding.likeCount.setText(NumberFormatter.format(comment.likeCount, true));
            binding.likeCount.setActivated(comment.liked == 1);
            TypeSystemAdapter.animateLikeToggle(likeDrawable, dislikeDrawable, comment.liked == 1, animate,
                    new CommentDrawableBinder(this));
        }
    }

    /**
     * The method returns true only after the menu is shown. It returns false when no comment is
     * set or when the text to show is null, and it dereferences comment.user without a check.
     */
    public final boolean showMenu() {
        if (comment == null) {
            return false;
        }
        String commentContent = comment.content;
        // An image-only comment shows the placeholder string instead of its content, so its menu
        // has text even when content is null.
        if (comment.isOnlyImageComment()) {
            commentContent = activity.getResources().getString(R.string.image_placeholder);
        }
        if (commentContent == null) return false;

        CommentDialogs.showCommentMenu(activity, comment.pid, comment.cid,
                comment.user.uid, comment.user.getNickName(activity), commentContent,
                comment.extra, showActions);
        return true;
    }

}
