/*
 * Binds the fragment_all_community layout: a ConstraintLayout root with a search area, two
 * ChoseTabLayouts, a ViewPager2 and two included layouts for loading and loading-failed states.
 * inflate creates the tree and passes it to bind, which resolves nine children in turn, wraps the
 * two included ones in their own bindings, and builds the instance. The first absent id stops the
 * walk and is reported by name. Fields are final and set once, so a different view set means
 * binding again, not reassigning.
 */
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

public final class FragmentAllCommunityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView search;

  @NonNull
  public final LayoutLoadingFailedBinding layoutFailed;

  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final ConstraintLayout lySearchContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ChoseTabLayout tabs;

  @NonNull
  public final ChoseTabLayout tabsLight;

  @NonNull
  public final TextView searchIcon;

  /**
   * search and confirm share a type, as do tabs and tabsLight. Swapping
   * either pair compiles and binds the wrong view.
   */
  public FragmentAllCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView search, @NonNull LayoutLoadingFailedBinding layoutFailed,
      @NonNull LayoutLoadingBinding loading, @NonNull ConstraintLayout lySearchContainer,
      @NonNull ViewPager2 pager, @NonNull TextView confirm,
      @NonNull ChoseTabLayout tabs, @NonNull ChoseTabLayout tabsLight,
      @NonNull TextView searchIcon) {
    this.rootView = rootView;
    this.search = search;
    this.layoutFailed = layoutFailed;
    this.loading = loading;
    this.lySearchContainer = lySearchContainer;
    this.pager = pager;
    this.confirm = confirm;
    this.tabs = tabs;
    this.tabsLight = tabsLight;
    this.searchIcon = searchIcon;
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
    // parent, when given, shapes the root's layout params. Attachment happens only in the addView
    // below.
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
      // The order of the lookups decides which id the error names when several are absent: search
      // comes first and search_icon last.
      id = com.netease.sj.R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.layout_failed;
      // The included layout is fetched as a plain View and then bound by
      // LayoutLoadingFailedBinding.bind. That call comes after the null check, so it is never
      // passed null.
      View loadingFailedLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingFailedLayoutView == null) {
        break missingId;
      }
      LayoutLoadingFailedBinding layoutFailed = LayoutLoadingFailedBinding.bind(loadingFailedLayoutView);
      id = com.netease.sj.R.id.loading;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // The loading include follows the same pattern, and its binding is stored in loading.
      LayoutLoadingBinding loading = LayoutLoadingBinding.bind(loadingLayoutView);
      id = com.netease.sj.R.id.ly_search_container;
      ConstraintLayout lySearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (lySearchContainer == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tabs;
      ChoseTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      // tabs and tabsLight have the same type, so each is checked by its own id. A layout missing
      // tabs_light fails here even when tabs was found.
      id = com.netease.sj.R.id.tabs_light;
      ChoseTabLayout tabsLight = ViewBindings.findChildViewById(rootView, id);
      if (tabsLight == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.search_icon;
      TextView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }
      // All nine lookups succeeded. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentAllCommunityBinding((ConstraintLayout) rootView, search, layoutFailed, loading, lySearchContainer, pager, confirm, tabs, tabsLight, searchIcon);
    }
    // For example, with every view present except confirm, id holds confirm's id and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
