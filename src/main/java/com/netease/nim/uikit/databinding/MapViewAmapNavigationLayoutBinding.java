/*
 * Gives typed access to the map_view_amap_navigation_layout views: an app bar, a maps2d MapView
 * and a toolbar under a RelativeLayout root. inflate builds the tree and delegates to bind. bind
 * finds the three children in order and either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find.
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

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;

public final class MapViewAmapNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final com.amap.api.maps2d.MapView autonaviMapView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this constructor, after every argument has been checked for null.
   */
  private MapViewAmapNavigationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull com.amap.api.maps2d.MapView autonaviMapView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.autonaviMapView = autonaviMapView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapViewAmapNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapViewAmapNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false and adds the root itself afterwards. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.map_view_amap_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapViewAmapNavigationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If several ids are missing, the order of these steps decides which one is reported:
      // app_bar_layout, then autonavi_mapView, then toolbar.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.autonavi_mapView;
      com.amap.api.maps2d.MapView autonaviMapView = rootView.findViewById(id);
      if (autonaviMapView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root and throws ClassCastException for any other root
      // type.
      return new MapViewAmapNavigationLayoutBinding((RelativeLayout) rootView, appBarLayout,
          autonaviMapView, toolbar);
    }
    // id still holds the value set just before the failed lookup, so the resource name matches the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
