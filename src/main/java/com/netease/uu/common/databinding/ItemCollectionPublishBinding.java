/*
 * Binds one row of the user's published content list: avatar, nickname, time, type label, a quoted
 * block with picture, mask and text, and a media frame with a play icon. The single inflate
 * overload inflates detached, optionally adds the root to parent, and calls bind. bind searches
 * the root's descendants in a fixed order and throws naming the first id it cannot find.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View references of item_collection_publish, one of the user's published posts or comments; the constructor takes the views in the order PublishListAdapter passes them.
 */
public final class ItemCollectionPublishBinding implements ViewBinding {
  /**
   * The root view; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout flMedia;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final ShapeableImageView rivAvatar;

  @NonNull
  public final ShapeableImageView rivQuotaMask;

  @NonNull
  public final ShapeableImageView rivQuotaPic;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvQuotaContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Public and positional. The three ShapeableImageView and four TextView arguments share types,
   * so a swapped pair compiles but binds the wrong views.
   */
  public ItemCollectionPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMedia,
      @NonNull ImageView ivVideoPlay,
      @NonNull ShapeableImageView rivAvatar,
      @NonNull ShapeableImageView rivQuotaMask,
      @NonNull ShapeableImageView rivQuotaPic,
      @NonNull TextView tvNickname,
      @NonNull TextView tvQuotaContent,
      @NonNull TextView tvTime,
      @NonNull TextView tvType) {
    this.rootLayout = rootView;
    this.flMedia = flMedia;
    this.ivVideoPlay = ivVideoPlay;
    this.rivAvatar = rivAvatar;
    this.rivQuotaMask = rivQuotaMask;
    this.rivQuotaPic = rivQuotaPic;
    this.tvNickname = tvNickname;
    this.tvQuotaContent = tvQuotaContent;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemCollectionPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached against parent for its layout params. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(com.netease.sj.R.layout.item_collection_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionPublishBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = com.netease.sj.R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.fl_media;
      // Only descendants of rootView are searched. A view of another class at an id throws
      // ClassCastException at the assignment rather than breaking out.
      FrameLayout flMedia = ViewBindings.findChildViewById(rootView, id);
      if (flMedia == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.riv_avatar;
      ShapeableImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.riv_quota_mask;
      ShapeableImageView rivQuotaMask = ViewBindings.findChildViewById(rootView, id);
      if (rivQuotaMask == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.riv_quota_pic;
      ShapeableImageView rivQuotaPic = ViewBindings.findChildViewById(rootView, id);
      if (rivQuotaPic == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_quota_content;
      TextView tvQuotaContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaContent == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, and the arguments must follow the constructor's
      // parameter order exactly.
      return new ItemCollectionPublishBinding((ConstraintLayout) rootView, flMedia, ivVideoPlay, rivAvatar, rivQuotaMask, rivQuotaPic, tvNickname, tvQuotaContent, tvTime, tvType);
    }
    // For example, a layout lacking tv_type passes every earlier lookup and then reports a name
    // ending in id/tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
