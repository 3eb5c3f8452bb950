package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.utils.tab.SimplePagerTitleView;

/**
 * Tab item binding: a pager title view plus a badge text view.
 */
public final class ItemSjTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final SimplePagerTitleView tabTitle;

  /**
   * tabTitle comes before badge here, the reverse of field order. The distinct types make a swap
   * fail to compile.
   */
  public ItemSjTabBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final SimplePagerTitleView tabTitle, @NonNull final TextView badge) {
    this.rootView = rootView;
    this.badge = badge;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
