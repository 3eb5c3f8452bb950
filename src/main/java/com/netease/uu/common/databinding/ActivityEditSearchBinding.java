/*
 * Binds the edit search activity. Its views are a search bar with icon, input, clear button and
 * cancel text; a history area; a result area with a list, tabs and a pager; and an included
 * loading layout. inflate creates the tree and passes it to bind. bind resolves all ten children
 * in a fixed order, wraps the loading view in its own binding, and throws a NullPointerException
 * naming the first absent id.
 */
package com.netease.uu.common.databinding;

import com.netease.sj.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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
   * The included layout is wrapped by LayoutLoadingBinding.bind rather than exposed as a raw view.
   */
  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is a classic ViewPager from androidx.viewpager, not ViewPager2, so it needs a
   * PagerAdapter.
   */
  @NonNull
  public final ViewPager viewPager;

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

  @NonNull
  public static ActivityEditSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets parent provide layout params without attaching. The
    // manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that could not be
    // found.
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) break missingId;
      id = R.id.history_layout;
      ConstraintLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) break missingId;
      id = R.id.result_layout;
      ConstraintLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) break missingId;
      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) break missingId;
      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) break missingId;
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) break missingId;
      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) break missingId;
      // The loading subtree is bound right after its view is found, so the remaining three lookups
      // run only after that nested bind returns.
      LayoutLoadingBinding loadingLayoutBinding = LayoutLoadingBinding.bind(loadingLayout);
      id = R.id.result_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) break missingId;
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) break missingId;
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) break missingId;
      // Arguments follow the constructor's positional order. Several share the ImageView or
      // ConstraintLayout type, so reordering them would still compile.
      return new ActivityEditSearchBinding((ConstraintLayout) rootView, cancelText, historyLayout, resultLayout, searchIcon, clearButton, searchInput, loadingLayoutBinding, resultList, tabLayout, viewPager);
    }
    // Example: with no tab_layout view, id equals that id and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
