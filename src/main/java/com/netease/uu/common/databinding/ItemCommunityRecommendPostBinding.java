/*
 * Holds the views of a post card: author header, title and text, cover and media, a vote block, a
 * link block, source and algorithm labels, community name, time, and like and comment areas.
 * inflate inflates the card detached, optionally attaches it, and calls bind. bind requires all 27
 * child views and searches for them in the same order as the fields are declared. It returns the
 * binding or throws naming the first id it cannot find.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.uu.widget.CoverImageView;
import com.netease.uu.widget.LevelMedalView;
import com.netease.uu.widget.PostImagesLayout;
import com.netease.uu.widget.SuffixTextView;
import com.netease.uu.widget.UserTitleView;

/**
 * Binding for item_community_recommend_post, a post card of the recommend and followed tabs,
 * written the way ViewBinding generates it.
 */
public final class ItemCommunityRecommendPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final UserTitleView userTitle;

  /**
   * Found under id level_medal.
   */
  @NonNull
  public final LevelMedalView levelMedal;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as SuffixTextView, so the view at id content must be that class.
   */
  @NonNull
  public final SuffixTextView content;

  @NonNull
  public final CoverImageView cover;

  /**
   * Found under id pil_media_container.
   */
  @NonNull
  public final PostImagesLayout pilMediaContainer;

  /**
   * Container of the vote views that follow. Those views are searched from the card root, not from
   * this container, so bind does not require them to be its children.
   */
  @NonNull
  public final ConstraintLayout voteLayout;

  @NonNull
  public final TextView voteTitle;

  @NonNull
  public final RecyclerView voteList;

  @NonNull
  public final TextView voteTotal;

  @NonNull
  public final TextView voteDeadline;

  @NonNull
  public final TextView voteCount;

  /**
   * linkIcon, linkTitle and linkButton are found separately by id. linkButton is declared as a
   * TextView, so its view must be a TextView or a subclass of it.
   */
  @NonNull
  public final ShapeableImageView linkIcon;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final TextView linkButton;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvAlgorithm;

  /**
   * clCommunityName and tvCommunityName are both searched from the root, so bind does not tie the
   * name text to this container.
   */
  @NonNull
  public final ConstraintLayout clCommunityName;

  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tvPostTimeDesc;

  /**
   * like and tvComment are likewise searched from the root, independent of clLike and clComment.
   */
  @NonNull
  public final ConstraintLayout clLike;

  @NonNull
  public final TextView like;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final TextView tvComment;

  /**
   * Private, so instances come only from bind. Fourteen parameters are TextView, so their order is
   * the only thing that keeps them apart; a swapped pair compiles and wires the wrong views.
   */
  private ItemCommunityRecommendPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar,
      @NonNull TextView nickname,
      @NonNull UserTitleView userTitle,
      @NonNull LevelMedalView levelMedal,
      @NonNull ImageView more,
      @NonNull TextView tvTitle,
      @NonNull SuffixTextView content,
      @NonNull CoverImageView cover,
      @NonNull PostImagesLayout pilMediaContainer,
      @NonNull ConstraintLayout voteLayout,
      @NonNull TextView voteTitle,
      @NonNull RecyclerView voteList,
      @NonNull TextView voteTotal,
      @NonNull TextView voteDeadline,
      @NonNull TextView voteCount,
      @NonNull ShapeableImageView linkIcon,
      @NonNull TextView linkTitle,
      @NonNull TextView linkButton,
      @NonNull TextView tvSource,
      @NonNull TextView tvAlgorithm,
      @NonNull ConstraintLayout clCommunityName,
      @NonNull TextView tvCommunityName,
      @NonNull TextView tvPostTimeDesc,
      @NonNull ConstraintLayout clLike,
      @NonNull TextView like,
      @NonNull ConstraintLayout clComment,
      @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickname = nickname;
    this.userTitle = userTitle;
    this.levelMedal = levelMedal;
    this.more = more;
    this.tvTitle = tvTitle;
    this.content = content;
    this.cover = cover;
    this.pilMediaContainer = pilMediaContainer;
    this.voteLayout = voteLayout;
    this.voteTitle = voteTitle;
    this.voteList = voteList;
    this.voteTotal = voteTotal;
    this.voteDeadline = voteDeadline;
    this.voteCount = voteCount;
    this.linkIcon = linkIcon;
    this.linkTitle = linkTitle;
    this.linkButton = linkButton;
    this.tvSource = tvSource;
    this.tvAlgorithm = tvAlgorithm;
    this.clCommunityName = clCommunityName;
    this.tvCommunityName = tvCommunityName;
    this.tvPostTimeDesc = tvPostTimeDesc;
    this.clLike = clLike;
    this.like = like;
    this.clComment = clComment;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityRecommendPostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the card gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityRecommendPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(com.netease.sj.R.layout.item_community_recommend_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityRecommendPostBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it holds the id that was not found, and no
    // later lookups run.
    missingId: {
      id = com.netease.sj.R.id.avatar;
      // ViewBindings.findChildViewById searches only the descendants of rootView. A view whose
      // class differs from the declared type throws ClassCastException at this assignment rather
      // than breaking out.
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.user_title;
      UserTitleView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.level_medal;
      LevelMedalView levelMedal = ViewBindings.findChildViewById(rootView, id);
      if (levelMedal == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.content;
      SuffixTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.cover;
      // cover must be a CoverImageView; a plain ImageView at this id fails the cast.
      CoverImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.pil_media_container;
      PostImagesLayout pilMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (pilMediaContainer == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.vote_layout;
      // The vote block's views follow in order: layout, title, list, total, deadline, then count.
      ConstraintLayout voteLayout = ViewBindings.findChildViewById(rootView, id);
      if (voteLayout == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.vote_title;
      TextView voteTitle = ViewBindings.findChildViewById(rootView, id);
      if (voteTitle == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.vote_list;
      RecyclerView voteList = ViewBindings.findChildViewById(rootView, id);
      if (voteList == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.vote_total;
      TextView voteTotal = ViewBindings.findChildViewById(rootView, id);
      if (voteTotal == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.vote_deadline;
      TextView voteDeadline = ViewBindings.findChildViewById(rootView, id);
      if (voteDeadline == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.vote_count;
      TextView voteCount = ViewBindings.findChildViewById(rootView, id);
      if (voteCount == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.link_icon;
      // The link block comes next, in the order icon, title, then button.
      ShapeableImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.link_title;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.link_button;
      TextView linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_algorithm;
      TextView tvAlgorithm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlgorithm == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.cl_community_name;
      // The community name container is searched before its text, then the post time.
      ConstraintLayout clCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (clCommunityName == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_community_name;
      TextView tvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityName == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_post_time_desc;
      TextView tvPostTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTimeDesc == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.cl_like;
      ConstraintLayout clLike = ViewBindings.findChildViewById(rootView, id);
      if (clLike == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.cl_comment;
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }
      // The arguments go in constructor order, which matches the lookup order. The root must be a
      // ConstraintLayout for the cast.
      return new ItemCommunityRecommendPostBinding((ConstraintLayout) rootView, avatar, nickname, userTitle, levelMedal, more, tvTitle, content, cover, pilMediaContainer, voteLayout, voteTitle, voteList, voteTotal, voteDeadline, voteCount, linkIcon, linkTitle, linkButton, tvSource, tvAlgorithm, clCommunityName, tvCommunityName, tvPostTimeDesc, clLike, like, clComment, tvComment);
    }
    // For example, a layout missing only tv_comment passes all 26 earlier lookups and then reports
    // a name ending in id/tv_comment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
