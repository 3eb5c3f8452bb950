/*
 * Binds the views of a comment-detail header, mapping each layout id to a field whose name often
 * differs from it. The single inflate overload inflates detached, optionally adds the root to
 * parent, then calls bind. bind searches the root's descendants in a fixed order and either builds
 * the binding or throws naming the first missing id. The root itself is kept in container and
 * returned by getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.uu.widget.ExpandableTextView;
import com.netease.uu.widget.LevelMedalView;
import com.netease.uu.widget.NineGridRecyclerView;
import com.netease.uu.widget.UserTitleView;

/**
 * View references of header_posts_comment_detail, the header of a comment's detail list. The
 * root is also the clickable container; the constructor takes the views in the order
 * PostsCommentDetailActivity passes them.
 */
public final class HeaderPostsCommentDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout container;

  /**
   * Found under id etv_content.
   */
  @NonNull
  public final ExpandableTextView content;

  /**
   * Found under id level_info.
   */
  @NonNull
  public final LevelMedalView levelView;

  /**
   * Found under id ng_comment_image_list.
   */
  @NonNull
  public final NineGridRecyclerView images;

  @NonNull
  public final ShapeableImageView rivAvatar;

  /**
   * Found under id tv_all_reply_count.
   */
  @NonNull
  public final TextView replyCount;

  /**
   * Found under id tv_like.
   */
  @NonNull
  public final TextView likeCount;

  /**
   * Found under id tv_name_desc; the field name does not follow the id.
   */
  @NonNull
  public final TextView time;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final UserTitleView userTitle;

  /**
   * Found under id vip; the field name does not follow the id.
   */
  @NonNull
  public final ImageView userTag;

  /**
   * Positional parameters. replyCount, likeCount, time and nickname are all TextView, so swapping
   * two of them still compiles but wires the wrong views.
   */
  public HeaderPostsCommentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableTextView content, @NonNull LevelMedalView levelView,
      @NonNull NineGridRecyclerView images, @NonNull ShapeableImageView rivAvatar,
      @NonNull TextView replyCount, @NonNull TextView likeCount, @NonNull TextView time,
      @NonNull TextView nickname, @NonNull UserTitleView userTitle, @NonNull ImageView userTag) {
    this.container = rootView;
    this.content = content;
    this.levelView = levelView;
    this.images = images;
    this.rivAvatar = rivAvatar;
    this.replyCount = replyCount;
    this.likeCount = likeCount;
    this.time = time;
    this.nickname = nickname;
    this.userTitle = userTitle;
    this.userTag = userTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return container;
  }

  @NonNull
  public static HeaderPostsCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(com.netease.sj.R.layout.header_posts_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPostsCommentDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the id that was not found;
    // lookups after that one do not run.
    missingId: {
      id = com.netease.sj.R.id.etv_content;
      // Only descendants of rootView are searched. A view of another class at this id throws
      // ClassCastException at the assignment rather than breaking out.
      ExpandableTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.level_info;
      LevelMedalView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.ng_comment_image_list;
      NineGridRecyclerView images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.riv_avatar;
      ShapeableImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_all_reply_count;
      TextView replyCount = ViewBindings.findChildViewById(rootView, id);
      if (replyCount == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_like;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_name_desc;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.user_title;
      UserTitleView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.vip;
      ImageView userTag = ViewBindings.findChildViewById(rootView, id);
      if (userTag == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, and the arguments must follow the constructor's
      // order.
      return new HeaderPostsCommentDetailBinding((ConstraintLayout) rootView, content, levelView,
          images, rivAvatar, replyCount, likeCount, time, nickname, userTitle, userTag);
    }
    // For example, a layout lacking vip yields a message ending in id/vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
