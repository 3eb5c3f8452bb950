/*
 * Collects the host all community views: a search text, a cancel text, a tab row, a ViewPager2,
 * and the loading and failed sub-layouts wrapped in their own bindings. inflate creates the layout
 * and sends its root to bind, which can also be given a root inflated elsewhere. bind finds the
 * views one by one in their declared order. It either returns a complete instance or throws for
 * the first id it cannot find.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.netease.sj.R;

/** View binding of layout/fragment_host_all_community.xml. */
public final class FragmentHostAllCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView search;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LayoutLoadingBinding loading;

  /**
   * Bound from the view with id layout_failed, not layout_loading_failed as in the sibling
   * bindings, so the layout must declare that id.
   */
  @NonNull
  public final LayoutLoadingFailedBinding layoutFailed;

  private FragmentHostAllCommunityBinding(@NonNull LinearLayout rootView, @NonNull TextView search, @NonNull TextView cancel, @NonNull TabLayout tabs, @NonNull ViewPager2 pager, @NonNull LayoutLoadingBinding loading, @NonNull LayoutLoadingFailedBinding layoutFailed) {
    this.rootView = rootView;
    this.search = search;
    this.cancel = cancel;
    this.tabs = tabs;
    this.pager = pager;
    this.loading = loading;
    this.layoutFailed = layoutFailed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostAllCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHostAllCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the parent only lends its layout params. Attaching then
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_host_all_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHostAllCommunityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search;
      // findViewById searches rootView and all of its descendants, and it matches rootView itself
      // if the root carries the id.
      TextView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }
      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }
      id = R.id.loading;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // The loading binding is built as soon as its view is found, so a problem inside that
      // sub-layout surfaces before layout_failed is looked up.
      LayoutLoadingBinding loading = LayoutLoadingBinding.bind(loadingView);
      id = R.id.layout_failed;
      View layoutFailedView = rootView.findViewById(id);
      if (layoutFailedView == null) {
        break missingId;
      }
      LayoutLoadingFailedBinding layoutFailed = LayoutLoadingFailedBinding.bind(layoutFailedView);
      // The root is cast to LinearLayout, so a layout whose root element has another type throws
      // ClassCastException here even when every id was found.
      return new FragmentHostAllCommunityBinding((LinearLayout) rootView, search, cancel, tabs, pager, loading, layoutFailed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
