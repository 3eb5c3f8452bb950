package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.uu.widget.ChoseTabLayout;

/**
 * Binding for the all-community fragment: two texts, two tab layouts, a ViewPager2, a content
 * layout, and loading and loading-failed sub-bindings.
 */
public final class FragmentAllCommunityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  /**
   * Nested bindings, not views; their views are reached through each binding's own fields.
   */
  @NonNull
  public final LayoutLoadingFailedBinding loadingFailedLayout;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ChoseTabLayout firstTabLayout;

  @NonNull
  public final ChoseTabLayout secondTabLayout;

  /**
   * textView and headerText share a type, as do firstTabLayout and secondTabLayout. Swapping
   * either pair compiles and binds the wrong view.
   */
  public FragmentAllCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull LayoutLoadingFailedBinding loadingFailedLayout,
      @NonNull LayoutLoadingBinding loadingLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ViewPager2 viewPager, @NonNull TextView headerText,
      @NonNull ChoseTabLayout firstTabLayout, @NonNull ChoseTabLayout secondTabLayout) {
    this.rootView = rootView;
    this.textView = textView;
    this.loadingFailedLayout = loadingFailedLayout;
    this.loadingLayout = loadingLayout;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
    this.headerText = headerText;
    this.firstTabLayout = firstTabLayout;
    this.secondTabLayout = secondTabLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
