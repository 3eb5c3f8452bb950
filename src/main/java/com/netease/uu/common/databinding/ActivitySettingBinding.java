/*
 * Inflates the activity_setting layout and binds its RelativeLayout root and seventeen child
 * views. bind looks up the seventeen ids in a fixed order and either returns a full binding or
 * throws with the name of the first id it could not find. The constructor takes eighteen views but
 * fills twenty-three fields, because five fields are assigned from parameters that already fill
 * other fields. All fields are final, so each alias pair keeps pointing at one object for the
 * binding's whole life.
 */
package com.netease.uu.common.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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

  /** The same views as cacheItem, cacheSizeText, logoutButton, notificationItem and
   * aboutSection, under the names SettingActivity uses. */
  @NonNull
  public final RelativeLayout clearCache;

  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final Button logout;

  @NonNull
  public final CheckableRelativeLayout messagePushContainer;

  @NonNull
  public final LinearLayout aboutUs;

  /**
   * This field and the five after it come from their own constructor parameters and their own ids,
   * unlike the five alias fields just before them.
   */
  @NonNull
  public final ImageView aboutUsRedpoint;

  @NonNull
  public final RelativeLayout videoPlay;

  @NonNull
  public final RelativeLayout crlWatermark;

  @NonNull
  public final SwitchCompat switchWatermark;

  @NonNull
  public final TextView tvWatermarkDesc;

  @NonNull
  public final SwitchCompat switchPersonalRecommend;

  /**
   * Four SwitchCompat parameters and three non-root RelativeLayout ones share types, so a swapped
   * pair compiles and crosses those fields. Arguments must follow this order.
   */
  public ActivitySettingBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout accountSection, @NonNull ImageView arrowIcon,
      @NonNull TextView versionText, @NonNull RelativeLayout cacheItem,
      @NonNull CheckableRelativeLayout notificationItem, @NonNull Button logoutButton,
      @NonNull LinearLayout aboutSection, @NonNull SwitchCompat autoUpdateSwitch,
      @NonNull SwitchCompat wifiOnlySwitch, @NonNull TextView cacheSizeText,
      @NonNull LinearLayout privacySection, @NonNull ImageView aboutUsRedpoint,
      @NonNull RelativeLayout videoPlay, @NonNull RelativeLayout crlWatermark,
      @NonNull SwitchCompat switchWatermark, @NonNull TextView tvWatermarkDesc,
      @NonNull SwitchCompat switchPersonalRecommend) {
    this.rootLayout = rootLayout;
    this.accountSection = accountSection;
    this.arrowIcon = arrowIcon;
    this.versionText = versionText;
    this.cacheItem = cacheItem;
    this.notificationItem = notificationItem;
    this.logoutButton = logoutButton;
    this.aboutSection = aboutSection;
    this.autoUpdateSwitch = autoUpdateSwitch;
    this.wifiOnlySwitch = wifiOnlySwitch;
    this.cacheSizeText = cacheSizeText;
    this.privacySection = privacySection;
    // The alias assignments reuse parameters, so clearCache == cacheItem holds for every binding.
    // A click listener set through either name replaces the one set through the other.
    this.clearCache = cacheItem;
    this.cacheSize = cacheSizeText;
    this.logout = logoutButton;
    this.messagePushContainer = notificationItem;
    this.aboutUs = aboutSection;
    this.aboutUsRedpoint = aboutUsRedpoint;
    this.videoPlay = videoPlay;
    this.crlWatermark = crlWatermark;
    this.switchWatermark = switchWatermark;
    this.tvWatermarkDesc = tvWatermarkDesc;
    this.switchPersonalRecommend = switchPersonalRecommend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the RelativeLayout root that bind casts.
    // parent only supplies layout params.
    View root = inflater.inflate(com.netease.sj.R.layout.activity_setting, parent, false);
    // Requires a non-null parent when attaching, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it names the failed id.
    int id;
    missingId: {
      id = com.netease.sj.R.id.account_section;
      LinearLayout accountSection = ViewBindings.findChildViewById(rootView, id);
      if (accountSection == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.cache_item;
      RelativeLayout cacheItem = ViewBindings.findChildViewById(rootView, id);
      if (cacheItem == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.notification_item;
      // The CheckableRelativeLayout local sets what the generic lookup casts to. A view of another
      // class under this id throws ClassCastException rather than the missing-view message.
      CheckableRelativeLayout notificationItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationItem == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.about_section;
      LinearLayout aboutSection = ViewBindings.findChildViewById(rootView, id);
      if (aboutSection == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.auto_update_switch;
      SwitchCompat autoUpdateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoUpdateSwitch == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.wifi_only_switch;
      SwitchCompat wifiOnlySwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiOnlySwitch == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.cache_size_text;
      TextView cacheSizeText = ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeText == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.privacy_section;
      LinearLayout privacySection = ViewBindings.findChildViewById(rootView, id);
      if (privacySection == null) {
        break missingId;
      }
      // The last six lookups follow privacy_section. If one of them is missing, the ones before it
      // have already been found, and only the missing one is reported.
      id = com.netease.sj.R.id.about_us_redpoint;
      ImageView aboutUsRedpoint = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsRedpoint == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.video_play;
      RelativeLayout videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.crl_watermark;
      RelativeLayout crlWatermark = ViewBindings.findChildViewById(rootView, id);
      if (crlWatermark == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.switch_watermark;
      SwitchCompat switchWatermark = ViewBindings.findChildViewById(rootView, id);
      if (switchWatermark == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_watermark_desc;
      TextView tvWatermarkDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermarkDesc == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.switch_personal_recommend;
      SwitchCompat switchPersonalRecommend = ViewBindings.findChildViewById(rootView, id);
      if (switchPersonalRecommend == null) {
        break missingId;
      }
      // The cast needs a RelativeLayout root. The arguments follow the constructor order exactly
      // and pass no alias values.
      return new ActivitySettingBinding((RelativeLayout) rootView, accountSection, arrowIcon, versionText, cacheItem, notificationItem, logoutButton, aboutSection, autoUpdateSwitch, wifiOnlySwitch, cacheSizeText, privacySection, aboutUsRedpoint, videoPlay, crlWatermark, switchWatermark, tvWatermarkDesc, switchPersonalRecommend);
    }
    // For example, a layout without tv_watermark_desc leaves id at R.id.tv_watermark_desc, and
    // getResourceName turns it into a name ending in id/tv_watermark_desc for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
