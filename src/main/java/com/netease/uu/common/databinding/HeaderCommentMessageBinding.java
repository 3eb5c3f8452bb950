/*
 * Gives typed access to the reply and like badges and the likes and favorites cards of
 * R.layout.header_comment_message, whose root is a LinearLayout. inflate creates the layout and
 * passes its root to bind. bind finds the four views below the root in field order and builds the
 * binding, or throws a NullPointerException carrying the resource name of the first id it could
 * not find.
 */
package com.netease.uu.common.databinding;

import com.netease.sj.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class HeaderCommentMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView replyBadge;

  @NonNull
  public final MaterialCardView likesContainer;

  @NonNull
  public final TextView likeBadge;

  @NonNull
  public final MaterialCardView favoritesContainer;

  /**
   * replyBadge and likeBadge are both TextViews, and likesContainer and favoritesContainer are
   * both MaterialCardViews, so only argument position keeps each pair apart.
   */
  public HeaderCommentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView replyBadge, @NonNull MaterialCardView likesContainer,
      @NonNull TextView likeBadge, @NonNull MaterialCardView favoritesContainer) {
    this.rootView = rootView;
    this.replyBadge = replyBadge;
    this.likesContainer = likesContainer;
    this.likeBadge = likeBadge;
    this.favoritesContainer = favoritesContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCommentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent before bind runs, and parent must then be
   * non-null.
   */
  @NonNull
  public static HeaderCommentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_comment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCommentMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reply_badge;
      TextView replyBadge = ViewBindings.findChildViewById(rootView, id);
      if (replyBadge == null) break missingId;
      id = R.id.likes_container;
      MaterialCardView likesContainer = ViewBindings.findChildViewById(rootView, id);
      if (likesContainer == null) break missingId;
      id = R.id.like_badge;
      TextView likeBadge = ViewBindings.findChildViewById(rootView, id);
      if (likeBadge == null) break missingId;
      id = R.id.favorites_container;
      MaterialCardView favoritesContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoritesContainer == null) break missingId;
      return new HeaderCommentMessageBinding((LinearLayout) rootView, replyBadge, likesContainer, likeBadge, favoritesContainer);
    }
    // getResourceName yields the full resource name; for example, a missing like_badge gives a
    // message ending in id/like_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
