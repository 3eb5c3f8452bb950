package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.CheckableRelativeLayout;

/**
 * Binds a push switch and six CheckableRelativeLayout options beneath a LinearLayout root.
 */
public final class ActivityMessagePushSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CheckableRelativeLayout firstOption;

  @NonNull
  public final CheckableRelativeLayout secondOption;

  @NonNull
  public final CheckableRelativeLayout thirdOption;

  @NonNull
  public final CheckableRelativeLayout fourthOption;

  @NonNull
  public final SwitchCompat pushSwitch;

  @NonNull
  public final CheckableRelativeLayout fifthOption;

  @NonNull
  public final CheckableRelativeLayout sixthOption;

  /**
   * Six arguments share the CheckableRelativeLayout type, so their order is the only thing tying
   * each option to its field; pushSwitch sits between fourthOption and fifthOption.
   */
  public ActivityMessagePushSettingBinding(@NonNull LinearLayout rootLayout,
      @NonNull CheckableRelativeLayout firstOption,
      @NonNull CheckableRelativeLayout secondOption,
      @NonNull CheckableRelativeLayout thirdOption,
      @NonNull CheckableRelativeLayout fourthOption, @NonNull SwitchCompat pushSwitch,
      @NonNull CheckableRelativeLayout fifthOption,
      @NonNull CheckableRelativeLayout sixthOption) {
    // Stored in argument order; no argument is checked for null.
    this.rootLayout = rootLayout;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.fourthOption = fourthOption;
    this.pushSwitch = pushSwitch;
    this.fifthOption = fifthOption;
    this.sixthOption = sixthOption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
