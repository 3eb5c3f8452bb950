/*
 * Binds the file browser screen: a LinearLayout root with an AppBarLayout, a toolbar and a
 * ListView. inflate creates the tree and hands it to bind. bind finds the three children by ID in
 * the order app_bar_layout, file_list, toolbar. It either returns a binding holding all of them or
 * throws, naming the first one that is absent.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;

public final class FileBrowserActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ListView fileList;

  /**
   * This is the AndroidX Toolbar, so the cast in bind fails if the view under this ID is a
   * platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  private FileBrowserActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ListView fileList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fileList = fileList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept away from the inflater; the view is added to parent below when
    // requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.file_browser_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the error path below can name whichever view was
    // missing. For example, with file_list absent, the message names R.id.file_list.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.file_list;
      ListView fileList = (ListView) rootView.findViewById(id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once every child has been found.
      return new FileBrowserActivityBinding((LinearLayout) rootView, appBarLayout, fileList,
          toolbar);
    }
    // Reached solely through a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
