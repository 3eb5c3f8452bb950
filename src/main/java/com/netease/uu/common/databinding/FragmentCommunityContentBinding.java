/*
 * Binds the fragment_community_content layout: a CoordinatorLayout root with an AppBarLayout, an
 * SJTabLayout, a ViewPager2, title and subtitle texts, an image, and a search area made of three
 * views. inflate creates the tree, and bind resolves nine children with View.findViewById,
 * stopping at the first one absent and reporting its resource name. The constructor keeps each
 * view in a final field for callers to use.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.sj.R;
import com.netease.uu.utils.tab.SJTabLayout;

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

  @NonNull
  public final View search;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView searchIcon;

  /**
   * titleText, subtitleText, searchText and searchIcon share the TextView type, so reordering
   * those arguments compiles but binds the wrong text views.
   */
  public FragmentCommunityContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView titleText, @NonNull ImageView imageView, @NonNull TextView subtitleText,
      @NonNull SJTabLayout tabLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull ViewPager2 viewPager, @NonNull View search, @NonNull TextView searchText,
      @NonNull TextView searchIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.tabLayout = tabLayout;
    this.appBarLayout = appBarLayout;
    this.viewPager = viewPager;
    this.search = search;
    this.searchText = searchText;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return the new root rather than parent. addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_community_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      // View.findViewById also matches the root itself, not only its descendants.
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      SJTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.search;
      // search is kept as a plain View, so any view type with this id passes. The typed lookups
      // throw ClassCastException when the found view has another type.
      View search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }
      id = R.id.search_text;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }
      id = R.id.search_icon;
      TextView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }
      // Reached only when all nine ids resolved. The cast needs a CoordinatorLayout root.
      return new FragmentCommunityContentBinding((CoordinatorLayout) rootView, titleText,
          imageView, subtitleText, tabLayout, appBarLayout, viewPager, search, searchText,
          searchIcon);
    }
    // For example, a layout without search_text fails after search is found, and the message names
    // search_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
