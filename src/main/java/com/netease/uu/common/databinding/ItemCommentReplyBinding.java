package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.uu.widget.ExpandableTextView;
import com.netease.uu.widget.LevelMedalView;
import com.netease.uu.widget.NineGridRecyclerView;
import com.netease.uu.widget.UserTitleView;

/**
 * One reply entry: avatar, name, title view and medal, time, expandable content, an image grid and
 * a badge icon, all in a RelativeLayout root.
 */
public final class ItemCommentReplyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ExpandableTextView contentText;

  @NonNull
  public final LevelMedalView medalView;

  @NonNull
  public final NineGridRecyclerView imageGrid;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final UserTitleView titleView;

  /**
   * ShapeableImageView is an ImageView subclass, so the avatar could also be passed in this badge
   * slot without a compile error.
   */
  @NonNull
  public final ImageView badgeIcon;

  /**
   * nameText, timeText and replyText are all plain TextViews, so only their argument position
   * tells them apart. Nothing here checks any argument for null.
   */
  public ItemCommentReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableTextView contentText, @NonNull LevelMedalView medalView,
      @NonNull NineGridRecyclerView imageGrid, @NonNull ShapeableImageView avatar,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView replyText,
      @NonNull UserTitleView titleView, @NonNull ImageView badgeIcon) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.medalView = medalView;
    this.imageGrid = imageGrid;
    this.avatar = avatar;
    this.nameText = nameText;
    this.timeText = timeText;
    this.replyText = replyText;
    this.titleView = titleView;
    this.badgeIcon = badgeIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
