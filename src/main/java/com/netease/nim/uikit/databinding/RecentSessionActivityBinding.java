/*
 * Gives typed access to the recent_session_activity layout: an AppBarLayout, a Toolbar and a
 * RecyclerView for the session list under a LinearLayout root. The inflate overloads build the
 * tree and call bind, which looks up app_bar_layout, rv_session_list and toolbar in that order.
 * The first lookup that returns null ends the search and produces a NullPointerException naming
 * its ID; otherwise the private constructor stores all four views.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;

public final class RecentSessionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView rvSessionList;

  @NonNull
  public final Toolbar toolbar;

  private RecentSessionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView rvSessionList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.rvSessionList = rvSessionList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSessionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentSessionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root. bind must get that root, because its
    // lookups and cast start from it.
    View root = inflater.inflate(R.layout.recent_session_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentSessionActivityBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_session_list;
      RecyclerView rvSessionList = rootView.findViewById(id);
      if (rvSessionList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new RecentSessionActivityBinding((LinearLayout) rootView, appBarLayout, rvSessionList,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
