/*
 * Wraps the footer_comment_message layout, whose RelativeLayout root has no child views bound.
 * inflate creates the tree and bind only casts the root, so this binding exposes nothing but
 * getRoot.
 */
package com.netease.uu.common.databinding;

import com.netease.sj.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FooterCommentMessageBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  public FooterCommentMessageBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterCommentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterCommentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached. addView attaches it when asked, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.footer_comment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterCommentMessageBinding bind(@NonNull View rootView) {
    // There are no id lookups, so no missing-view error can arise. A root of another type throws
    // ClassCastException here.
    return new FooterCommentMessageBinding((RelativeLayout) rootView);
  }
}
