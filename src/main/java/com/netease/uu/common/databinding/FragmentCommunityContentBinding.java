package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.uu.utils.tab.SJTabLayout;

/**
 * Binding for the community content page: title and subtitle texts, an image, an SJTabLayout, an
 * AppBarLayout and a ViewPager2 under a CoordinatorLayout root.
 */
public final class FragmentCommunityContentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SJTabLayout tabLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * titleText and subtitleText share a type. Passing them swapped compiles and binds the wrong
   * view.
   */
  public FragmentCommunityContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView titleText, @NonNull ImageView imageView, @NonNull TextView subtitleText,
      @NonNull SJTabLayout tabLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.tabLayout = tabLayout;
    this.appBarLayout = appBarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
