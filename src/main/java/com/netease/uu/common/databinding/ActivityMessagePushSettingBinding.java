/*
 * Inflates the activity_message_push_setting layout and binds its LinearLayout root, one
 * SwitchCompat and six CheckableRelativeLayout options. Both inflate overloads end in bind, which
 * looks up the seven ids in a fixed order. It either returns a full binding or throws with the
 * name of the first missing id. The constructor only stores its arguments, so building a binding
 * directly skips those checks.
 */
package com.netease.uu.common.databinding;

import com.netease.sj.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.CheckableRelativeLayout;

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
   * The six option parameters share one type, so swapping two of them compiles and silently
   * crosses their fields. The switch is fifth in the list, between fourthOption and fifthOption,
   * and that position must be kept.
   */
  public ActivityMessagePushSettingBinding(@NonNull LinearLayout rootLayout,
      @NonNull CheckableRelativeLayout firstOption,
      @NonNull CheckableRelativeLayout secondOption,
      @NonNull CheckableRelativeLayout thirdOption,
      @NonNull CheckableRelativeLayout fourthOption, @NonNull SwitchCompat pushSwitch,
      @NonNull CheckableRelativeLayout fifthOption,
      @NonNull CheckableRelativeLayout sixthOption) {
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

  @NonNull
  public static ActivityMessagePushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagePushSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent. A
    // non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_message_push_setting, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagePushSettingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so breaking out of this block leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.first_option;
      CheckableRelativeLayout firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) break missingId;
      id = R.id.second_option;
      CheckableRelativeLayout secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) break missingId;
      id = R.id.third_option;
      CheckableRelativeLayout thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) break missingId;
      id = R.id.fourth_option;
      CheckableRelativeLayout fourthOption = ViewBindings.findChildViewById(rootView, id);
      if (fourthOption == null) break missingId;
      id = R.id.push_switch;
      // The declared SwitchCompat type drives the generic lookup. A view with this id but another
      // class fails with ClassCastException instead of the missing-view message.
      SwitchCompat pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) break missingId;
      id = R.id.fifth_option;
      CheckableRelativeLayout fifthOption = ViewBindings.findChildViewById(rootView, id);
      if (fifthOption == null) break missingId;
      id = R.id.sixth_option;
      CheckableRelativeLayout sixthOption = ViewBindings.findChildViewById(rootView, id);
      if (sixthOption == null) break missingId;
      // Reached only when all seven lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityMessagePushSettingBinding((LinearLayout) rootView, firstOption, secondOption, thirdOption, fourthOption, pushSwitch, fifthOption, sixthOption);
    }
    // For example, if push_switch is absent, id still holds R.id.push_switch and the message ends
    // with its resource name. This is true even when later options are missing too, because the
    // lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
