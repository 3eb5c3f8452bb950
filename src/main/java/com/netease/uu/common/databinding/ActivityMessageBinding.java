/*
 * Holds a RelativeLayout root with a ViewPager2, a UUTabLayout and a Toolbar, all passed to the
 * constructor, and getRoot returns the root. There is no inflate or bind, so the caller must find
 * these views and pass them in.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.uu.widget.UUTabLayout;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ViewPager2 contentPager;

  @NonNull
  public final UUTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the four views without checking them or how they are nested.
   */
  public ActivityMessageBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ViewPager2 contentPager, @NonNull UUTabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.contentPager = contentPager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
