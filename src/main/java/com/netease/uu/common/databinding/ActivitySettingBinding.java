package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.CheckableRelativeLayout;

/**
 * Binds the settings screen; every field is final and fixed once the constructor runs.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout accountSection;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final RelativeLayout cacheItem;

  @NonNull
  public final CheckableRelativeLayout notificationItem;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final LinearLayout aboutSection;

  @NonNull
  public final SwitchCompat autoUpdateSwitch;

  @NonNull
  public final SwitchCompat wifiOnlySwitch;

  @NonNull
  public final TextView cacheSizeText;

  @NonNull
  public final LinearLayout privacySection;

  /**
   * Same-typed arguments are easy to misorder: three LinearLayout sections, two TextViews, two
   * SwitchCompat toggles, and two RelativeLayouts counting the root.
   */
  public ActivitySettingBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout accountSection, @NonNull ImageView arrowIcon,
      @NonNull TextView versionText, @NonNull RelativeLayout cacheItem,
      @NonNull CheckableRelativeLayout notificationItem, @NonNull Button logoutButton,
      @NonNull LinearLayout aboutSection, @NonNull SwitchCompat autoUpdateSwitch,
      @NonNull SwitchCompat wifiOnlySwitch, @NonNull TextView cacheSizeText,
      @NonNull LinearLayout privacySection) {
    this.rootLayout = rootLayout;
    this.accountSection = accountSection;
    this.arrowIcon = arrowIcon;
    this.versionText = versionText;
    this.cacheItem = cacheItem;
    this.notificationItem = notificationItem;
    this.logoutButton = logoutButton;
    this.aboutSection = aboutSection;
    // autoUpdateSwitch and wifiOnlySwitch are adjacent arguments of one type; swapping them
    // compiles and silently crosses the two toggles.
    this.autoUpdateSwitch = autoUpdateSwitch;
    this.wifiOnlySwitch = wifiOnlySwitch;
    this.cacheSizeText = cacheSizeText;
    this.privacySection = privacySection;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns rootLayout, never cacheItem, though both are RelativeLayouts.
    return rootLayout;
  }

}
