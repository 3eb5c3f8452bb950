/*
 * Wraps the ait bubble layout, a ConstraintLayout root holding a HeadImageView avatar and a
 * TextView for content, so callers reach both children through typed fields instead of repeated
 * lookups. Either inflate overload creates the view tree and hands it to bind, which resolves each
 * child by id and builds the instance. bind can also be called directly on a tree that was
 * inflated elsewhere.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class LayoutAitBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadImageView aitBubbleAvatar;

  @NonNull
  public final TextView aitBubbleContent;

  private LayoutAitBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadImageView aitBubbleAvatar, @NonNull TextView aitBubbleContent) {
    this.rootView = rootView;
    this.aitBubbleAvatar = aitBubbleAvatar;
    this.aitBubbleContent = aitBubbleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAitBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAitBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params to the
    // root. Attaching is then done by hand, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_ait_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAitBubbleBinding bind(@NonNull View rootView) {
    // On leaving the block early, id names the view that could not be found.
    int id;
    // Children are looked up in field order, and the first one absent ends the search. For
    // example, if the avatar is found but the content is not, id still holds
    // R.id.ait_bubble_content when control reaches the throw below.
    missingId: {
      id = R.id.ait_bubble_avatar;
      HeadImageView aitBubbleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (aitBubbleAvatar == null) {
        break missingId;
      }

      id = R.id.ait_bubble_content;
      TextView aitBubbleContent = ViewBindings.findChildViewById(rootView, id);
      if (aitBubbleContent == null) {
        break missingId;
      }

      return new LayoutAitBubbleBinding((ConstraintLayout) rootView, aitBubbleAvatar,
          aitBubbleContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
