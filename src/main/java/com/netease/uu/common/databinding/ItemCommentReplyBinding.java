/*
 * Binds the nine child views of R.layout.item_comment_reply under a RelativeLayout root: an
 * expandable content text, a level medal, an image grid, an avatar, three plain texts, a
 * UserTitleView and the ImageView noUserTitle. inflate inflates the layout, optionally attaches
 * it, and hands the root to bind. bind finds each id below the root in constructor order and
 * constructs the binding once all nine are found. The first missing id stops the search and is
 * reported by resource name in a NullPointerException.
 */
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

public final class ItemCommentReplyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ExpandableTextView content;

  @NonNull
  public final LevelMedalView levelView;

  @NonNull
  public final NineGridRecyclerView commentImages;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView timeAndDevice;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final UserTitleView userTitle;

  @NonNull
  public final ImageView noUserTitle;

  /**
   * username, timeAndDevice and likeCount are all plain TextViews, so only their argument position
   * tells them apart. Nothing here checks any argument for null.
   */
  public ItemCommentReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableTextView content, @NonNull LevelMedalView levelView,
      @NonNull NineGridRecyclerView commentImages, @NonNull ShapeableImageView avatar,
      @NonNull TextView username, @NonNull TextView timeAndDevice, @NonNull TextView likeCount,
      @NonNull UserTitleView userTitle, @NonNull ImageView noUserTitle) {
    this.rootView = rootView;
    this.content = content;
    this.levelView = levelView;
    this.commentImages = commentImages;
    this.avatar = avatar;
    this.username = username;
    this.timeAndDevice = timeAndDevice;
    this.likeCount = likeCount;
    this.userTitle = userTitle;
    this.noUserTitle = noUserTitle;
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

  /**
   * inflate always passes false as attachToRoot and does the attaching itself. When attachToParent
   * is true, the root is already in parent before bind runs, and parent must be non-null.
   */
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
    // id carries the id of the lookup in progress and is never reset, so after a break it still
    // names the view that failed.
    int id;
    missingId: {
      id = R.id.content;
      // Each findChildViewById call searches only below rootView. Views are fetched into their
      // declared custom types, so a view of another class at these ids fails with a
      // ClassCastException on assignment.
      ExpandableTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) break missingId;
      id = R.id.level_view;
      LevelMedalView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) break missingId;
      id = R.id.comment_images;
      NineGridRecyclerView commentImages = ViewBindings.findChildViewById(rootView, id);
      if (commentImages == null) break missingId;
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) break missingId;
      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) break missingId;
      id = R.id.time_and_device;
      TextView timeAndDevice = ViewBindings.findChildViewById(rootView, id);
      if (timeAndDevice == null) break missingId;
      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) break missingId;
      id = R.id.user_title;
      UserTitleView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) break missingId;
      id = R.id.no_user_title;
      ImageView noUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (noUserTitle == null) break missingId;
      return new ItemCommentReplyBinding((RelativeLayout) rootView, content, levelView, commentImages, avatar, username, timeAndDevice, likeCount, userTitle, noUserTitle);
    }
    // Example: if avatar is present but username is absent, the fifth lookup breaks with id equal
    // to R.id.username. The last four ids are not searched, and the message ends with id/username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
