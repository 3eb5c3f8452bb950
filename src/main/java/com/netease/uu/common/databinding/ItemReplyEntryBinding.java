/*
 * Groups the views of the reply bar behind one object. It has no inflate or bind, so the caller
 * locates each view and hands them all to the public constructor. The root is kept private and
 * exposed through getRoot.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the reply bar (layout item_reply_entry) under a post page, bound by PostDetailPresenter
 * from the activity's root view.
 */
public final class ItemReplyEntryBinding implements ViewBinding {
  /**
   * Typed as plain View, so the root can be any view the caller chooses, such as a screen-level
   * container rather than the bar's own layout.
   */
  @NonNull
  private final View rootView;
  @NonNull
  public final ConstraintLayout clickToReply;
  @NonNull
  public final LinearLayout commentLayout;
  @NonNull
  public final TextView commentNum;
  @NonNull
  public final ImageView favorite;
  @NonNull
  public final LinearLayout favoriteLayout;
  @NonNull
  public final TextView favoriteNum;
  @NonNull
  public final ImageView like;
  @NonNull
  public final LinearLayout likeLayout;
  @NonNull
  public final TextView likeNum;
  @NonNull
  public final TextView replyHint;

  public ItemReplyEntryBinding(@NonNull View rootView, @NonNull ConstraintLayout clickToReply,
      @NonNull LinearLayout commentLayout, @NonNull TextView commentNum,
      @NonNull ImageView favorite, @NonNull LinearLayout favoriteLayout,
      @NonNull TextView favoriteNum, @NonNull ImageView like, @NonNull LinearLayout likeLayout,
      @NonNull TextView likeNum, @NonNull TextView replyHint) {
    this.rootView = rootView;
    this.clickToReply = clickToReply;
    this.commentLayout = commentLayout;
    this.commentNum = commentNum;
    this.favorite = favorite;
    this.favoriteLayout = favoriteLayout;
    this.favoriteNum = favoriteNum;
    this.like = like;
    this.likeLayout = likeLayout;
    this.likeNum = likeNum;
    this.replyHint = replyHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns exactly the view passed to the constructor, whatever its type.
    return rootView;
  }
}
