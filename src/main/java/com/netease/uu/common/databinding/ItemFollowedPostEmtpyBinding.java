/*
 * Wraps R.layout.item_followed_post_emtpy, whose root is a single TextView. bind does no lookups
 * and only casts that root.
 */
package com.netease.uu.common.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFollowedPostEmtpyBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemFollowedPostEmtpyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one.
   */
  @NonNull
  public static ItemFollowedPostEmtpyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root to parent with addView after it is inflated detached, so
   * parent must then be non-null.
   */
  @NonNull
  public static ItemFollowedPostEmtpyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.netease.sj.R.layout.item_followed_post_emtpy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowedPostEmtpyBinding bind(@NonNull View rootView) {
    // A root of another type fails here with a ClassCastException.
    return new ItemFollowedPostEmtpyBinding((TextView) rootView);
  }
}
