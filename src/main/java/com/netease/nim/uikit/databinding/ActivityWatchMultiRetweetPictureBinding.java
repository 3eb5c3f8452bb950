/*
 * Wraps the activity_watch_multi_retweet_picture layout, whose root is a LinearLayout, and exposes
 * its app bar, toolbar and image view as fields. The inflate overloads inflate the layout and pass
 * its root to bind. bind resolves the three children by id and throws a NullPointerException
 * naming the first one absent, so a returned instance always has all three.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;

public final class ActivityWatchMultiRetweetPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView imgDetails;

  @NonNull
  public final Toolbar toolbar;

  private ActivityWatchMultiRetweetPictureBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView imgDetails,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imgDetails = imgDetails;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchMultiRetweetPictureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchMultiRetweetPictureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root; the parent, if any, only
    // supplies layout params until the optional addView.
    View root = inflater.inflate(R.layout.activity_watch_multi_retweet_picture, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchMultiRetweetPictureBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break here leaves the missing view's id for the
    // message below; the lookup order is app bar, image, toolbar.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.img_details;
      ImageView imgDetails = rootView.findViewById(id);
      if (imgDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ActivityWatchMultiRetweetPictureBinding((LinearLayout) rootView, appBarLayout,
          imgDetails, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
