/*
 * Holds a root View, a ConstraintLayout container and an entry TextView, all passed to its
 * constructor. The class has no inflate or bind, so the three views come only from whoever calls
 * the constructor.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCommentReplyEntryBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView entryText;

  public ItemCommentReplyEntryBinding(@NonNull View rootView,
      @NonNull ConstraintLayout container, @NonNull TextView entryText) {
    this.rootView = rootView;
    this.container = container;
    this.entryText = entryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
