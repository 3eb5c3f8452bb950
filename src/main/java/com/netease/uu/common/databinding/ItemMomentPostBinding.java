package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.netease.uu.widget.CustomClipConstraintLayout;
import com.netease.uu.widget.LevelMedalView;
import com.netease.uu.widget.MiddleMultilineTextView;
import com.netease.uu.widget.PostImagesLayout;
import com.netease.uu.widget.SuffixTextView;
import com.netease.uu.widget.UserTitleView;

/**
 * View references of item_moment_post, a moment row that shows a post; the constructor takes the views in the order MomentAdapter passes them.
 */
public final class ItemMomentPostBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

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

  @NonNull
  public final RecyclerView voteList;

  @NonNull
  public final MiddleMultilineTextView voteTitle;

  @NonNull
  public final TextView voteTotal;

  public ItemMomentPostBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView avatar,
      @NonNull ConstraintLayout clComment,
      @NonNull ConstraintLayout clLike,
      @NonNull SuffixTextView content,
      @NonNull TextView desc,
      @NonNull View divider,
      @NonNull ImageView entry,
      @NonNull LevelMedalView levelMedal,
      @NonNull TextView like,
      @NonNull TextView linkButton,
      @NonNull ShapeableImageView linkIcon,
      @NonNull TextView linkTitle,
      @NonNull LinearLayout llAuditState,
      @NonNull PostImagesLayout mediaContainer,
      @NonNull TextView nickname,
      @NonNull TextView reply,
      @NonNull TextView time,
      @NonNull TextView tvAlgorithm,
      @NonNull TextView tvAuditState,
      @NonNull TextView tvCommunityName,
      @NonNull TextView tvPostTitle,
      @NonNull UserTitleView userTitle,
      @NonNull ImageView vip,
      @NonNull TextView voteDeadline,
      @NonNull ConstraintLayout voteLayout,
      @NonNull RecyclerView voteList,
      @NonNull MiddleMultilineTextView voteTitle,
      @NonNull TextView voteTotal) {
    this.rootLayout = rootView;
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMomentPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.netease.sj.R.layout.item_moment_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.netease.sj.R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.cl_comment;
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.cl_like;
      ConstraintLayout clLike = ViewBindings.findChildViewById(rootView, id);
      if (clLike == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.cl_post_link;
      CustomClipConstraintLayout clPostLink = ViewBindings.findChildViewById(rootView, id);
      if (clPostLink == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.content;
      SuffixTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.entry;
      ImageView entry = ViewBindings.findChildViewById(rootView, id);
      if (entry == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.fl_community_name;
      FrameLayout flCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (flCommunityName == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.iv_community_label;
      ImageView ivCommunityLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunityLabel == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.level_medal;
      LevelMedalView levelMedal = ViewBindings.findChildViewById(rootView, id);
      if (levelMedal == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.link_button;
      TextView linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.link_icon;
      ShapeableImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.link_title;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.ll_audit_state;
      LinearLayout llAuditState = ViewBindings.findChildViewById(rootView, id);
      if (llAuditState == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.ll_post_content;
      LinearLayout llPostContent = ViewBindings.findChildViewById(rootView, id);
      if (llPostContent == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.media_container;
      PostImagesLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_algorithm;
      TextView tvAlgorithm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlgorithm == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_audit_state;
      TextView tvAuditState = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditState == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_community_name;
      TextView tvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityName == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_post_title;
      TextView tvPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTitle == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.user_extra_info;
      LinearLayout userExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (userExtraInfo == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.user_title;
      UserTitleView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.vote_deadline;
      TextView voteDeadline = ViewBindings.findChildViewById(rootView, id);
      if (voteDeadline == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.vote_layout;
      ConstraintLayout voteLayout = ViewBindings.findChildViewById(rootView, id);
      if (voteLayout == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.vote_list;
      RecyclerView voteList = ViewBindings.findChildViewById(rootView, id);
      if (voteList == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.vote_title;
      MiddleMultilineTextView voteTitle = ViewBindings.findChildViewById(rootView, id);
      if (voteTitle == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.vote_total;
      TextView voteTotal = ViewBindings.findChildViewById(rootView, id);
      if (voteTotal == null) {
        break missingId;
      }
      return new ItemMomentPostBinding((RelativeLayout) rootView, avatar, clComment, clLike, content, desc, divider, entry, levelMedal, like, linkButton, linkIcon, linkTitle, llAuditState, mediaContainer, nickname, reply, time, tvAlgorithm, tvAuditState, tvCommunityName, tvPostTitle, userTitle, vip, voteDeadline, voteLayout, voteList, voteTitle, voteTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
