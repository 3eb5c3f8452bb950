package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds typed references to the settings screen views so callers avoid repeated lookups. Every
 * field is set once in the constructor and never changes.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout firstItem;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final LinearLayout secondItem;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout thirdItem;

  @NonNull
  public final ImageView thirdIcon;

  /**
   * There is a fourth icon but no fourth item, and a fifth item with no icon, so item and icon
   * numbers do not pair up one to one.
   */
  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final LinearLayout fifthItem;

  @NonNull
  public final LinearLayout sixthItem;

  @NonNull
  public final ImageView sixthIcon;

  /**
   * Arguments are stored in the order given. Several share a type, so swapping two LinearLayout or
   * ImageView arguments compiles but binds the wrong views.
   */
  public FragmentSettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView,
      @NonNull LinearLayout firstItem, @NonNull ImageView firstIcon,
      @NonNull LinearLayout secondItem, @NonNull ImageView secondIcon,
      @NonNull LinearLayout thirdItem, @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon,
      @NonNull LinearLayout fifthItem, @NonNull LinearLayout sixthItem,
      @NonNull ImageView sixthIcon) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.firstItem = firstItem;
    this.firstIcon = firstIcon;
    this.secondItem = secondItem;
    this.secondIcon = secondIcon;
    this.thirdItem = thirdItem;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthItem = fifthItem;
    this.sixthItem = sixthItem;
    this.sixthIcon = sixthIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
