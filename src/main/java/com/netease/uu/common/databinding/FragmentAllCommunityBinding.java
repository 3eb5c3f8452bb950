package com.netease.uu.common.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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

  @NonNull
  public static FragmentAllCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.netease.sj.R.layout.fragment_all_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllCommunityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.netease.sj.R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.loading_failed_layout;
      View loadingFailedLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingFailedLayoutView == null) {
        break missingId;
      }
      LayoutLoadingFailedBinding loadingFailedLayout = LayoutLoadingFailedBinding.bind(loadingFailedLayoutView);
      id = com.netease.sj.R.id.loading_layout;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingLayoutView);
      id = com.netease.sj.R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.first_tab_layout;
      ChoseTabLayout firstTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstTabLayout == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.second_tab_layout;
      ChoseTabLayout secondTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondTabLayout == null) {
        break missingId;
      }
      return new FragmentAllCommunityBinding((ConstraintLayout) rootView, textView, loadingFailedLayout, loadingLayout, contentLayout, viewPager, headerText, firstTabLayout, secondTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
