/*
 * Binds the message search screen: a RelativeLayout root holding an AppBarLayout, a Toolbar and an
 * AutoRefreshListView for results. inflate builds the tree and forwards it to bind. bind resolves
 * the app bar, the result list and the toolbar by id in that order, and the root doubles as
 * globalSearchRoot.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.listview.AutoRefreshListView;

public final class MessageSearchActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout globalSearchRoot;

  @NonNull
  public final AutoRefreshListView searchResultList;

  @NonNull
  public final Toolbar toolbar;

  private MessageSearchActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout globalSearchRoot,
      @NonNull AutoRefreshListView searchResultList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.globalSearchRoot = globalSearchRoot;
    this.searchResultList = searchResultList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. It must be non-null when attachToParent
    // is true, because the root is then added to it directly.
    View root = inflater.inflate(R.layout.message_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSearchActivityBinding bind(@NonNull View rootView) {
    // On leaving the block early, id names the view that could not be found.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // globalSearchRoot is the root itself, so it needs no lookup and can never be reported
      // missing. The cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout globalSearchRoot = (RelativeLayout) rootView;

      id = R.id.searchResultList;
      AutoRefreshListView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MessageSearchActivityBinding((RelativeLayout) rootView, appBarLayout,
          globalSearchRoot, searchResultList, toolbar);
    }
    // getResourceName turns the int id left by the last assignment into its package:type/entry
    // name. The message therefore shows which layout id was missing, for example one ending in
    // id/searchResultList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
