package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * View references for the search screen, covering both the history and result sections in final
 * fields.
 */
public final class ActivityEditSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ConstraintLayout historyLayout;

  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final EditText searchInput;

  /**
   * This is a nested binding, not a view. Reach the loading layout's views through its fields.
   */
  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameters include three ConstraintLayouts and two ImageViews. A swapped argument still
   * compiles but binds the wrong view.
   */
  public ActivityEditSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull ConstraintLayout historyLayout,
      @NonNull ConstraintLayout resultLayout, @NonNull ImageView searchIcon,
      @NonNull ImageView clearButton, @NonNull EditText searchInput,
      @NonNull LayoutLoadingBinding loadingLayout, @NonNull RecyclerView resultList,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootLayout = rootView;
    this.cancelText = cancelText;
    this.historyLayout = historyLayout;
    this.resultLayout = resultLayout;
    this.searchIcon = searchIcon;
    this.clearButton = clearButton;
    this.searchInput = searchInput;
    this.loadingLayout = loadingLayout;
    this.resultList = resultList;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
