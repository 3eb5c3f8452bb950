/*
 * Presents the views of a standard post item layout through the PostViewBindings accessors, so
 * code typed against that interface can fill this layout. Every accessor, cover included, reads
 * the binding stored by the constructor and returns one of its fields; nothing is created or
 * cached. Field names often differ from accessor names, so read each mapping before wiring a new
 * view.
 */
package app.post.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.uu.common.databinding.ItemPostBinding;
import com.netease.uu.widget.CoverImageView;
import com.netease.uu.widget.LevelMedalView;
import com.netease.uu.widget.MiddleMultilineTextView;
import com.netease.uu.widget.PostImagesLayout;
import com.netease.uu.widget.SuffixTextView;
import com.netease.uu.widget.UserTitleView;

/**
 * Adapts ItemPostBinding to PostViewBindings: each accessor, named as CommonPostHolder calls it,
 * returns the binding field shown. MomentPostViews uses the same accessor-to-field mapping apart
 * from the cover, so change both together.
 */
public final class PostViews implements PostViewBindings {
    /**
     * Set only by the constructor. If it is null, every accessor throws NullPointerException on
     * its first call, since each one reads it.
     */
    public final ItemPostBinding binding;

    @Override // app.post.ui.PostViewBindings
    public final ImageView linkIconView() {
        // linkIconView returns linkIcon; the binding's avatar field is returned by
        // mediaIconView.
        ShapeableImageView shapeableImageView = this.binding.linkIcon;
        return shapeableImageView;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView titleView() {
        // Post title, kept apart from linkTitle, which linkTitleView returns.
        TextView textView = this.binding.tvPostTitle;
        return textView;
    }

    @Override // app.post.ui.PostViewBindings
    public final SuffixTextView contentView() {
        // Keeps the SuffixTextView return type, so no cast is needed for its members.
        SuffixTextView suffixTextView = this.binding.content;
        return suffixTextView;
    }

    @Override // app.post.ui.PostViewBindings
    public final CoverImageView coverView() {
        // Returns the binding's cover field, where the moment layout returns null; callers written
        // for both layouts must still check for null.
        CoverImageView coverImageView = this.binding.cover;
        return coverImageView;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView commentCountView() {
        // Comment count maps to the field named reply.
        TextView textView = this.binding.reply;
        return textView;
    }

    @Override // app.post.ui.PostViewBindings
    public final View likeContainerView() {
        // Widened to View; callers that need ConstraintLayout members must cast.
        ConstraintLayout constraintLayout = this.binding.clLike;
        return constraintLayout;
    }

    @Override // app.post.ui.PostViewBindings
    public final View footerContainerView() {
        // footerContainerView maps to clComment, beside clLike for the like area.
        ConstraintLayout constraintLayout = this.binding.clComment;
        return constraintLayout;
    }

    @Override // app.post.ui.PostViewBindings
    public final PostImagesLayout imagesLayout() {
        PostImagesLayout postImagesLayout = this.binding.mediaContainer;
        return postImagesLayout;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView sourceView() {
        // Source text maps to tvCommunityName.
        TextView textView = this.binding.tvCommunityName;
        return textView;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView likeCountView() {
        TextView textView = this.binding.like;
        return textView;
    }

    @Override // app.post.ui.PostViewBindings
    public final ImageView mediaIconView() {
        // The avatar field, widened from ShapeableImageView to ImageView.
        ShapeableImageView shapeableImageView = this.binding.avatar;
        return shapeableImageView;
    }

    @Override // app.post.ui.PostViewBindings
    public final LevelMedalView levelMedalView() {
        // LevelMedalView is returned with its own type.
        LevelMedalView levelMedalView = this.binding.levelMedal;
        return levelMedalView;
    }

    @Override // app.post.ui.PostViewBindings
    public final View menuView() {
        // menuView and rootView both return rootLayout, so listeners set through one also apply
        // to the other.
        RelativeLayout relativeLayout = this.binding.rootView;
        return relativeLayout;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView linkTitleView() {
        TextView textView = this.binding.linkTitle;
        return textView;
    }

    @Override // app.post.ui.PostViewBindings
    public final RecyclerView recyclerView() {
        // Returns the vote list, despite the generic accessor name.
        RecyclerView recyclerView = this.binding.voteList;
        return recyclerView;
    }

    @Override // app.post.ui.PostViewBindings
    public final ConstraintLayout voteContainerView() {
        // The only container accessor that keeps its ConstraintLayout return type.
        ConstraintLayout constraintLayout = this.binding.voteLayout;
        return constraintLayout;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView linkJoinView() {
        // Join text maps to linkButton.
        TextView textView = this.binding.linkButton;
        return textView;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView tagView() {
        // Tag text maps to tvAlgorithm.
        TextView textView = this.binding.tvAlgorithm;
        return textView;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView nicknameView() {
        TextView textView = this.binding.nickname;
        return textView;
    }

    @Override // app.post.ui.PostViewBindings
    public final UserTitleView userTitleView() {
        // UserTitleView keeps its own type in the return.
        UserTitleView userTitleView = this.binding.userTitle;
        return userTitleView;
    }

    @Override // app.post.ui.PostViewBindings
    public final View rootView() {
        RelativeLayout relativeLayout = this.binding.rootView;
        return relativeLayout;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView voteCountView() {
        TextView textView = this.binding.voteCount;
        return textView;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView voteRemainTimeView() {
        // Remaining time comes from voteDeadline, returned without a local variable; the result is
        // the same.
        return this.binding.voteDeadline;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView voteTitleView() {
        // Returns a MiddleMultilineTextView typed as TextView.
        MiddleMultilineTextView middleMultilineTextView = this.binding.voteTitle;
        return middleMultilineTextView;
    }

    @Override // app.post.ui.PostViewBindings
    public final TextView voteTotalView() {
        // Total and count are separate fields, voteTotal and voteCount.
        TextView textView = this.binding.voteTotal;
        return textView;
    }

    public PostViews(ItemPostBinding itemPostBinding) {
        // Stores the binding as given, without a null check.
        this.binding = itemPostBinding;
    }
}
