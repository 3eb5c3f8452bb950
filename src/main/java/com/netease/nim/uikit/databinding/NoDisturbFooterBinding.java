/*
 * Gives typed access to the views of the no_disturb_footer layout: the notification toggle, the
 * tip text, and the start and end time rows with their labels and values. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up each required child by ID in a
 * fixed order and calls the private constructor only after all nine are found. A missing child
 * makes bind throw a NullPointerException naming that ID, so no instance ever holds a null view.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;

public final class NoDisturbFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endText;

  @NonNull
  public final RelativeLayout endTimeLayout;

  @NonNull
  public final TextView endTimeValue;

  @NonNull
  public final TextView noDisturbTip;

  @NonNull
  public final SwitchButton notificationToggle;

  @NonNull
  public final TextView startText;

  @NonNull
  public final RelativeLayout startTimeLayout;

  @NonNull
  public final TextView startTimeValue;

  @NonNull
  public final LinearLayout timeLayout;

  private NoDisturbFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView endText,
      @NonNull RelativeLayout endTimeLayout, @NonNull TextView endTimeValue,
      @NonNull TextView noDisturbTip, @NonNull SwitchButton notificationToggle,
      @NonNull TextView startText, @NonNull RelativeLayout startTimeLayout,
      @NonNull TextView startTimeValue, @NonNull LinearLayout timeLayout) {
    this.rootView = rootView;
    this.endText = endText;
    this.endTimeLayout = endTimeLayout;
    this.endTimeValue = endTimeValue;
    this.noDisturbTip = noDisturbTip;
    this.notificationToggle = notificationToggle;
    this.startText = startText;
    this.startTimeLayout = startTimeLayout;
    this.startTimeValue = startTimeValue;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDisturbFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDisturbFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the footer's own root. The parent
    // only supplies layout params, and attaching is done by addView afterwards.
    View root = inflater.inflate(R.layout.no_disturb_footer, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException, so attaching
    // needs a real parent despite the @Nullable mark.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDisturbFooterBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found, and the
    // message below reports that one.
    int id;
    missingId: {
      id = R.id.end_text;
      TextView endText = rootView.findViewById(id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.end_time_layout;
      RelativeLayout endTimeLayout = rootView.findViewById(id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.end_time_value;
      TextView endTimeValue = rootView.findViewById(id);
      if (endTimeValue == null) {
        break missingId;
      }

      id = R.id.no_disturb_tip;
      TextView noDisturbTip = rootView.findViewById(id);
      if (noDisturbTip == null) {
        break missingId;
      }

      id = R.id.notification_toggle;
      SwitchButton notificationToggle = rootView.findViewById(id);
      if (notificationToggle == null) {
        break missingId;
      }

      id = R.id.start_text;
      TextView startText = rootView.findViewById(id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.start_time_layout;
      RelativeLayout startTimeLayout = rootView.findViewById(id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.start_time_value;
      TextView startTimeValue = rootView.findViewById(id);
      if (startTimeValue == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other view type passed to bind
      // fails here with ClassCastException.
      return new NoDisturbFooterBinding((LinearLayout) rootView, endText, endTimeLayout,
          endTimeValue, noDisturbTip, notificationToggle, startText, startTimeLayout,
          startTimeValue, timeLayout);
    }
    // getResourceName gives the package:type/entry form of the ID for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
