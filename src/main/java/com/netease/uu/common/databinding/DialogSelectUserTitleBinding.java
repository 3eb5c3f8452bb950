/*
 * Wraps the dialog_select_user_title view tree. inflate builds the tree, bind looks up the two
 * required children by id and fails fast when either is absent, and the constructor keeps the
 * views in final fields for callers. The ConstraintLayout root is what getRoot returns.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.ImageView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class DialogSelectUserTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout titleContainer;

  @NonNull
  public final ImageView close;

  public DialogSelectUserTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout titleContainer, @NonNull ImageView close) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.close = close;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectUserTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the inflated root gets no layout params from a
    // container, and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectUserTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false even when the caller asked for attachment, so parent only
    // supplies layout params here and the addView below does the attaching. parent must be
    // non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(com.netease.sj.R.layout.dialog_select_user_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectUserTitleBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the missing view. For example,
    // if title_container is found but close is absent, id is left at close.
    int id;
    missingId: {
      id = com.netease.sj.R.id.title_container;
      FlexboxLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      return new DialogSelectUserTitleBinding((ConstraintLayout) rootView, titleContainer, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
