/*
 * Binds the fans activity layout: a ViewPager2, a UUTabLayout and a toolbar under a root
 * RelativeLayout. inflate builds the tree and calls bind. bind finds the pager, tab layout and
 * toolbar in that order and throws a NullPointerException with the first missing view's resource
 * name.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.uu.widget.UUTabLayout;

public final class ActivityFansBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final UUTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  public ActivityFansBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager2 pager,
      @NonNull UUTabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootLayout = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here means parent only supplies layout params. When attachToParent is
    // true, addView below needs parent to be non-null.
    View root = inflater.inflate(com.netease.sj.R.layout.activity_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFansBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup leaves the failing id in place when a lookup breaks out of
    // this block.
    missingId: {
      id = com.netease.sj.R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tab_layout;
      UUTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivityFansBinding((RelativeLayout) rootView, pager, tabLayout, toolbar);
    }
    // getResourceName renders the id as a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
