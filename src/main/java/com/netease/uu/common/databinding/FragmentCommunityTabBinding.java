/*
 * Binds the fragment_community_tab layout: a LinearLayout root holding a TabLayout, a TextView and
 * a NotSwipeViewPager2. Because the constructor is private, instances come only from inflate or
 * bind. inflate creates the tree and hands its root to bind, which finds the three children by id.
 * If one is missing, bind throws a NullPointerException with its resource name.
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
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.netease.sj.R;
import com.netease.uu.widget.NotSwipeViewPager2;

/**
 * Views of a community's post tabs (layout fragment_community_tab): the category tab strip, its pager and a message line.
 */
public final class FragmentCommunityTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView;

  /**
   * Typed as NotSwipeViewPager2, so the view under view_pager must be of that class for bind to
   * succeed.
   */
  @NonNull
  public final NotSwipeViewPager2 viewPager;

  /**
   * Private, so each instance wraps views that bind actually found.
   */
  private FragmentCommunityTabBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull TextView textView, @NonNull NotSwipeViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so root is the layout root; a parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_community_tab, parent, false);
    // addView is called on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tab_layout, text_view, view_pager; the first null breaks out with id naming that
    // view.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.view_pager;
      NotSwipeViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws.
      return new FragmentCommunityTabBinding((LinearLayout) rootView, tabLayout, textView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
