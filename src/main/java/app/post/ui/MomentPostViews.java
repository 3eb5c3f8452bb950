package app.post.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.uu.common.databinding.ItemMomentPostBinding;
import com.netease.uu.widget.CoverImageView;
import com.netease.uu.widget.LevelMedalView;
import com.netease.uu.widget.MiddleMultilineTextView;
import com.netease.uu.widget.PostImagesLayout;
import com.netease.uu.widget.SuffixTextView;
import com.netease.uu.widget.UserTitleView;

/**
 * Adapts ItemMomentPostBinding to PostViewBindings. Each getter returns exactly the binding field
 * shown, whatever the getter's name suggests. PostViews uses the same getter-to-field mapping, so
 * change both together.
 */
public final class MomentPostViews implements PostViewBindings {
    public final ItemMomentPostBinding binding;

    @Override // app.post.ui.PostViewBindings
    public final ImageView getAvatarView() {
        // getAvatarView returns linkIcon; the binding's avatar field is returned by
        // getMediaIconView.
        ShapeableImageView shapeableImageView = this.binding.linkIcon;
        return shapeableImageView;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView getCommentCountView() {
        TextView textView = this.binding.tvPostTitle;
        return textView;
    }

    @Override // app.post.ui.PostViewBindings
    public final SuffixTextView getContentView() {
        SuffixTextView suffixTextView = this.binding.content;
        return suffixTextView;
    }

    // Moment posts have no cover image.
    @Override // app.post.ui.PostViewBindings
    public final CoverImageView getCoverView() {
        // Callers of getCoverView must handle null for this binding. PostViews returns a real view
        // instead.
        return null;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView getCreateTimeView() {
        TextView textView = this.binding.reply;
        return textView;
    }

    @Override // app.post.ui.PostViewBindings
    public final View getDividerView() {
        ConstraintLayout constraintLayout = this.binding.clLike;
        return constraintLayout;
    }

    @Override // app.post.ui.PostViewBindings
    public final View getFooterContainerView() {
        ConstraintLayout constraintLayout = this.binding.clComment;
        return constraintLayout;
    }

    @Override // app.post.ui.PostViewBindings
    public final PostImagesLayout getImagesLayout() {
        PostImagesLayout postImagesLayout = this.binding.mediaContainer;
        return postImagesLayout;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView getLikeCountView() {
        TextView textView = this.binding.tvCommunityName;
        return textView;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView getLikeTextView() {
        TextView textView = this.binding.like;
        return textView;
    }

    @Override // app.post.ui.PostViewBindings
    public final ImageView getMediaIconView() {
        ShapeableImageView shapeableImageView = this.binding.avatar;
        return shapeableImageView;
    }

    @Override // app.post.ui.PostViewBindings
    public final LevelMedalView getMedalLevelView() {
        LevelMedalView levelMedalView = this.binding.levelMedal;
        return levelMedalView;
    }

    @Override // app.post.ui.PostViewBindings
    public final View getMenuView() {
        // getMenuView and getVoteContainerView both return rootLayout, so visibility or listeners
        // set through one also apply to the other.
        RelativeLayout relativeLayout = this.binding.rootView;
        return relativeLayout;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView getNicknameView() {
        TextView textView = this.binding.linkTitle;
        return textView;
    }

    @Override // app.post.ui.PostViewBindings
    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.binding.voteList;
        return recyclerView;
    }

    @Override // app.post.ui.PostViewBindings
    public final ConstraintLayout getRootView() {
        // getRootView returns voteLayout, not the binding's own root view.
        ConstraintLayout constraintLayout = this.binding.voteLayout;
        return constraintLayout;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView getSourceView() {
        TextView textView = this.binding.linkButton;
        return textView;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView getTagView() {
        TextView textView = this.binding.tvAlgorithm;
        return textView;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView getTimeView() {
        // getTimeView returns the nickname field, while getNicknameView returns linkTitle.
        TextView textView = this.binding.nickname;
        return textView;
    }

    @Override // app.post.ui.PostViewBindings
    public final UserTitleView getUserTitleView() {
        UserTitleView userTitleView = this.binding.userTitle;
        return userTitleView;
    }

    @Override // app.post.ui.PostViewBindings
    public final View getVoteContainerView() {
        RelativeLayout relativeLayout = this.binding.rootView;
        return relativeLayout;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView getVoteCountView() {
        TextView textView = this.binding.voteDeadline;
        return textView;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView getVoteTitleView() {
        // The MiddleMultilineTextView is exposed only as a TextView; callers needing its own
        // methods must cast.
        MiddleMultilineTextView middleMultilineTextView = this.binding.voteTitle;
        return middleMultilineTextView;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView getVoteTotalView() {
        TextView textView = this.binding.voteTotal;
        return textView;
    }

    public MomentPostViews(ItemMomentPostBinding itemMomentPostBinding) {
        this.binding = itemMomentPostBinding;
    }
}
