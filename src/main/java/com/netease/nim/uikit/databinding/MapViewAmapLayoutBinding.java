/*
 * Gives typed access to the views in the map_view_amap_layout resource, so callers need no lookups
 * of their own. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * eight child ids in a fixed order, stops at the first one that is absent and throws a
 * NullPointerException naming it. Only when every lookup succeeds does the private constructor
 * store the root and all children in final fields, so a binding object never holds a null view.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;

public final class MapViewAmapLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View assistMyLocation;

  /**
   * Typed as the maps2d MapView, so the layout must declare that exact class under this id for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final com.amap.api.maps2d.MapView autonaviMapView;

  @NonNull
  public final LinearLayout locationInfo;

  @NonNull
  public final ImageView locationPin;

  @NonNull
  public final TextView markerAddress;

  @NonNull
  public final Button myLocation;

  @NonNull
  public final Toolbar toolbar;

  private MapViewAmapLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View assistMyLocation,
      @NonNull com.amap.api.maps2d.MapView autonaviMapView, @NonNull LinearLayout locationInfo,
      @NonNull ImageView locationPin, @NonNull TextView markerAddress, @NonNull Button myLocation,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.assistMyLocation = assistMyLocation;
    this.autonaviMapView = autonaviMapView;
    this.locationInfo = locationInfo;
    this.locationPin = locationPin;
    this.markerAddress = markerAddress;
    this.myLocation = myLocation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapViewAmapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
   * root by hand when asked. With attachToParent true the parent must be non-null, because addView
   * is called on it.
   */
  @NonNull
  public static MapViewAmapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_view_amap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapViewAmapLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order. If both app_bar_layout and toolbar are absent, only
      // app_bar_layout is named in the exception.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.assist_my_location;
      View assistMyLocation = rootView.findViewById(id);
      if (assistMyLocation == null) {
        break missingId;
      }

      id = R.id.autonavi_mapView;
      com.amap.api.maps2d.MapView autonaviMapView = rootView.findViewById(id);
      if (autonaviMapView == null) {
        break missingId;
      }

      id = R.id.location_info;
      LinearLayout locationInfo = rootView.findViewById(id);
      if (locationInfo == null) {
        break missingId;
      }

      id = R.id.location_pin;
      ImageView locationPin = rootView.findViewById(id);
      if (locationPin == null) {
        break missingId;
      }

      id = R.id.marker_address;
      TextView markerAddress = rootView.findViewById(id);
      if (markerAddress == null) {
        break missingId;
      }

      id = R.id.my_location;
      Button myLocation = rootView.findViewById(id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires the layout root to be a
      // RelativeLayout and otherwise fails with ClassCastException.
      return new MapViewAmapLayoutBinding((RelativeLayout) rootView, appBarLayout,
          assistMyLocation, autonaviMapView, locationInfo, locationPin, markerAddress, myLocation,
          toolbar);
    }
    // Converts the numeric id kept from the failing step into its full resource name, so the
    // message shows the entry name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
