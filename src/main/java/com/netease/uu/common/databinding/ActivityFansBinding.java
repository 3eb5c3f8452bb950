package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.uu.widget.UUTabLayout;

/**
 * View references for the fans screen: a pager, its tab layout and the toolbar, each set once.
 */
public final class ActivityFansBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final UUTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  public ActivityFansBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager2 pager,
      @NonNull UUTabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootLayout = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the rootView given to the constructor.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
