package com.netease.uu.common.databinding;

import com.netease.sj.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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

  @NonNull
  public static ItemCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_text;
      ExpandableTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) break missingId;
      id = R.id.medal_view;
      LevelMedalView medalView = ViewBindings.findChildViewById(rootView, id);
      if (medalView == null) break missingId;
      id = R.id.image_grid;
      NineGridRecyclerView imageGrid = ViewBindings.findChildViewById(rootView, id);
      if (imageGrid == null) break missingId;
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) break missingId;
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) break missingId;
      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) break missingId;
      id = R.id.reply_text;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) break missingId;
      id = R.id.title_view;
      UserTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) break missingId;
      id = R.id.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) break missingId;
      return new ItemCommentReplyBinding((RelativeLayout) rootView, contentText, medalView, imageGrid, avatar, nameText, timeText, replyText, titleView, badgeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
