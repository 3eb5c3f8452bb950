/*
 * Holds typed references to the community zone content views: a tab row, a divider, a
 * NotSwipeViewPager2, and the loading and loading-failed sub-layouts, each wrapped in its own
 * binding. Callers can inflate the layout through inflate, which hands the new root to bind. They
 * can also pass an already inflated root straight to bind. bind looks up every required view in a
 * fixed order and builds the instance only when all are found. The first view it cannot find ends
 * the lookup with an exception that names its resource.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.netease.sj.R;
import com.netease.uu.widget.NotSwipeViewPager2;

/** View binding of layout/fragment_community_zone_content.xml. */
public final class FragmentCommunityZoneContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  /** The same tab row as tabs, under the name some callers give it. */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final NotSwipeViewPager2 viewPager;

  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final LayoutLoadingFailedBinding layoutLoadingFailed;

  private FragmentCommunityZoneContentBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs, @NonNull View divider, @NonNull NotSwipeViewPager2 viewPager, @NonNull LayoutLoadingBinding loading, @NonNull LayoutLoadingFailedBinding layoutLoadingFailed) {
    this.rootView = rootView;
    this.tabs = tabs;
    // Both fields point at one TabLayout, so a listener or tab added through tabLayout also shows
    // up through tabs.
    this.tabLayout = tabs;
    this.divider = divider;
    this.viewPager = viewPager;
    this.loading = loading;
    this.layoutLoadingFailed = layoutLoadingFailed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityZoneContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityZoneContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and bind always receives the inflated root, not the parent. The addView below does
    // the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_community_zone_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityZoneContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first, so breaking out of this labeled block leaves id
    // naming the view that was missing. For example, if tabs and divider are found but the pager
    // is not, id holds R.id.view_pager when the message is built.
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.view_pager;
      NotSwipeViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.loading;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // The loading sub-layout gets its own binding. Its bind does its own lookups inside
      // loadingView and can throw for a view missing there before the failed layout is checked.
      LayoutLoadingBinding loading = LayoutLoadingBinding.bind(loadingView);
      id = R.id.layout_loading_failed;
      View layoutLoadingFailedView = rootView.findViewById(id);
      if (layoutLoadingFailedView == null) {
        break missingId;
      }
      LayoutLoadingFailedBinding layoutLoadingFailed = LayoutLoadingFailedBinding.bind(layoutLoadingFailedView);
      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentCommunityZoneContentBinding((LinearLayout) rootView, tabs, divider, viewPager, loading, layoutLoadingFailed);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
