/*
 * Adapts the recommend post card's data binding to PostViewBindings, so code written against that
 * interface can fill this card. Every accessor returns a view straight from the one binding passed
 * to the constructor, creating nothing and keeping no other state.
 */
package app.core.shared.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.common.databinding.ItemCommunityRecommendPostBinding;
import com.netease.uu.widget.CoverImageView;
import com.netease.uu.widget.LevelMedalView;
import com.netease.uu.widget.PostImagesLayout;
import com.netease.uu.widget.SuffixTextView;
import com.netease.uu.widget.UserTitleView;

import app.post.ui.PostViewBindings;

/**
 * The recommend post card's views under the names CommonPostHolder binds a post through, each one
 * the card's view of that name's role.
 */
public final class RecommendPostBindingWrapper implements PostViewBindings {
    /**
     * This is the only source the accessors read from; being public, it also exposes card views
     * the interface does not name.
     */
    public final ItemCommunityRecommendPostBinding binding;

    public RecommendPostBindingWrapper(ItemCommunityRecommendPostBinding binding) {
        this.binding = binding;
    }

    @Override
    public View rootView() {
        return binding.getRoot();
    }

    @Override
    public PostImagesLayout imagesLayout() {
        return binding.pilMediaContainer;
    }

    @Override
    public ImageView mediaIconView() {
        // The interface's media icon slot is filled by the card's avatar view.
        return binding.avatar;
    }

    @Override
    public TextView nicknameView() {
        return binding.nickname;
    }

    @Override
    public UserTitleView userTitleView() {
        return binding.userTitle;
    }

    @Override
    public LevelMedalView levelMedalView() {
        return binding.levelMedal;
    }

    @Override
    public TextView commentCountView() {
        // The comment count is tvComment, while the footer container returned below is clComment.
        return binding.tvComment;
    }

    @Override
    public View footerContainerView() {
        return binding.clComment;
    }

    @Override
    public SuffixTextView contentView() {
        return binding.content;
    }

    @Override
    public TextView titleView() {
        return binding.tvTitle;
    }

    @Override
    public CoverImageView coverView() {
        return binding.cover;
    }

    @Override
    public View voteContainerView() {
        // The vote views (container, title, total, deadline, count and list) all come from the
        // card's vote layout bindings.
        return binding.voteLayout;
    }

    @Override
    public TextView voteTitleView() {
        return binding.voteTitle;
    }

    @Override
    public TextView voteTotalView() {
        return binding.voteTotal;
    }

    @Override
    public TextView voteRemainTimeView() {
        // The remaining-time slot is the card's voteDeadline view.
        return binding.voteDeadline;
    }

    @Override
    public TextView voteCountView() {
        return binding.voteCount;
    }

    @Override
    public RecyclerView recyclerView() {
        // The view the interface calls recyclerView is the card's vote list.
        return binding.voteList;
    }

    @Override
    public ImageView linkIconView() {
        return binding.linkIcon;
    }

    @Override
    public TextView linkTitleView() {
        return binding.linkTitle;
    }

    @Override
    public TextView linkJoinView() {
        // The link's join view is the card's link button.
        return binding.linkButton;
    }

    @Override
    public TextView sourceView() {
        return binding.tvSource;
    }

    @Override
    public View menuView() {
        // The menu slot is the card's more view.
        return binding.more;
    }

    @Override
    public TextView tagView() {
        // The tag slot is the card's tvAlgorithm view.
        return binding.tvAlgorithm;
    }

    @Override
    public View likeContainerView() {
        // The like container and the like count are separate views, clLike and like, in the same
        // way as the comment footer pair.
        return binding.clLike;
    }

    @Override
    public TextView likeCountView() {
        // The like count is the view named like.
        return binding.like;
    }
}
