/*
 * Holds references to the views of a post row, including custom widgets from com.netease.uu.widget
 * and a RecyclerView, and has no lookup logic of its own. With no inflate or bind, whoever
 * constructs it must already have found every view and pass them all to the public constructor.
 * getRoot returns the RelativeLayout root, which here is also a public field. All fields are
 * final, so a binding always points at the views it was built with.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.uu.widget.LevelMedalView;
import com.netease.uu.widget.MiddleMultilineTextView;
import com.netease.uu.widget.PostImagesLayout;
import com.netease.uu.widget.SuffixTextView;
import com.netease.uu.widget.UserTitleView;

/** Views of item_moment_post; MomentAdapter looks them up and builds this binding. */
public final class ItemMomentPostBinding implements ViewBinding {
  /**
   * Public, unlike the private root in the inflatable bindings, so callers may read the root
   * either directly or through getRoot; both give the same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clLike;

  @NonNull
  public final SuffixTextView content;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView entry;

  @NonNull
  public final LevelMedalView levelMedal;

  @NonNull
  public final TextView like;

  @NonNull
  public final TextView linkButton;

  @NonNull
  public final ShapeableImageView linkIcon;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final LinearLayout llAuditState;

  /**
   * Typed as PostImagesLayout, so the view passed here must be that widget or a subclass of it.
   */
  @NonNull
  public final PostImagesLayout mediaContainer;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView reply;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvAlgorithm;

  @NonNull
  public final TextView tvAuditState;

  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tvPostTitle;

  @NonNull
  public final UserTitleView userTitle;

  @NonNull
  public final ImageView vip;

  @NonNull
  public final TextView voteDeadline;

  @NonNull
  public final ConstraintLayout voteLayout;

  /**
   * This binding only stores the RecyclerView; the rows it shows depend on whatever adapter and
   * layout manager a caller sets on it.
   */
  @NonNull
  public final RecyclerView voteList;

  @NonNull
  public final MiddleMultilineTextView voteTitle;

  @NonNull
  public final TextView voteTotal;

  @NonNull
  public final TextView voteCount;

  public ItemMomentPostBinding(@NonNull RelativeLayout rootView, @NonNull ShapeableImageView avatar, @NonNull ConstraintLayout clComment, @NonNull ConstraintLayout clLike, @NonNull SuffixTextView content, @NonNull TextView desc, @NonNull View divider, @NonNull ImageView entry, @NonNull LevelMedalView levelMedal, @NonNull TextView like, @NonNull TextView linkButton, @NonNull ShapeableImageView linkIcon, @NonNull TextView linkTitle, @NonNull LinearLayout llAuditState, @NonNull PostImagesLayout mediaContainer, @NonNull TextView nickname, @NonNull TextView reply, @NonNull TextView time, @NonNull TextView tvAlgorithm, @NonNull TextView tvAuditState, @NonNull TextView tvCommunityName, @NonNull TextView tvPostTitle, @NonNull UserTitleView userTitle, @NonNull ImageView vip, @NonNull TextView voteDeadline, @NonNull ConstraintLayout voteLayout, @NonNull RecyclerView voteList, @NonNull MiddleMultilineTextView voteTitle, @NonNull TextView voteTotal, @NonNull TextView voteCount) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clComment = clComment;
    this.clLike = clLike;
    this.content = content;
    this.desc = desc;
    this.divider = divider;
    this.entry = entry;
    this.levelMedal = levelMedal;
    this.like = like;
    this.linkButton = linkButton;
    this.linkIcon = linkIcon;
    this.linkTitle = linkTitle;
    this.llAuditState = llAuditState;
    this.mediaContainer = mediaContainer;
    this.nickname = nickname;
    this.reply = reply;
    this.time = time;
    this.tvAlgorithm = tvAlgorithm;
    this.tvAuditState = tvAuditState;
    this.tvCommunityName = tvCommunityName;
    this.tvPostTitle = tvPostTitle;
    this.userTitle = userTitle;
    this.vip = vip;
    this.voteDeadline = voteDeadline;
    this.voteLayout = voteLayout;
    this.voteList = voteList;
    this.voteTitle = voteTitle;
    this.voteTotal = voteTotal;
    this.voteCount = voteCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object as the public rootView field.
    return rootView;
  }
}
