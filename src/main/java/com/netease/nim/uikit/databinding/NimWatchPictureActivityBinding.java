/*
 * Binds the views of the nim_watch_picture_activity layout to typed fields so callers avoid
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind,
 * which finds each required child by id and constructs the instance. bind can also be called
 * directly on a view inflated elsewhere. Fields are set once in the private constructor and never
 * change.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.MultiTouchZoomableImageView;

/**
 * Holds the layout root plus six required child views; every field is non-null because bind
 * refuses to construct an instance when any of them is missing.
 */
public final class NimWatchPictureActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionbarMenu;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MultiTouchZoomableImageView simpleChatRoomImageView;

  @NonNull
  public final ImageView simpleImageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPagerImage;

  private NimWatchPictureActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionbarMenu, @NonNull AppBarLayout appBarLayout,
      @NonNull MultiTouchZoomableImageView simpleChatRoomImageView,
      @NonNull ImageView simpleImageView, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPagerImage) {
    this.rootView = rootView;
    this.actionbarMenu = actionbarMenu;
    this.appBarLayout = appBarLayout;
    this.simpleChatRoomImageView = simpleChatRoomImageView;
    this.simpleImageView = simpleImageView;
    this.toolbar = toolbar;
    this.viewPagerImage = viewPagerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimWatchPictureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimWatchPictureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent;
    // attaching happens separately below, only when requested.
    View root = inflater.inflate(R.layout.nim_watch_picture_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimWatchPictureActivityBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.actionbar_menu;
      TextView actionbarMenu = rootView.findViewById(id);
      if (actionbarMenu == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.simple_chat_room_image_view;
      MultiTouchZoomableImageView simpleChatRoomImageView = rootView.findViewById(id);
      if (simpleChatRoomImageView == null) {
        break missingId;
      }

      id = R.id.simple_image_view;
      ImageView simpleImageView = rootView.findViewById(id);
      if (simpleImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager_image;
      ViewPager viewPagerImage = rootView.findViewById(id);
      if (viewPagerImage == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout; any other root type
      // would throw ClassCastException.
      return new NimWatchPictureActivityBinding((LinearLayout) rootView, actionbarMenu,
          appBarLayout, simpleChatRoomImageView, simpleImageView, toolbar, viewPagerImage);
    }
    // Reached only through a break: turns the failing numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
