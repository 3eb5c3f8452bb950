package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Footer binding whose only view is its RelativeLayout root, returned by getRoot.
 */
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

}
