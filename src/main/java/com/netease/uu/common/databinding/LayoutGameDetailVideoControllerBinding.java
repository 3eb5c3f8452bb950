/*
 * Binds the views of the layout_game_detail_video_controller layout to typed fields, so callers
 * can reach them without their own findViewById lookups. Either inflate method inflates the layout
 * and hands the root to bind. bind looks up every required child by ID in a fixed order and builds
 * the binding only when all of them are found. The object keeps the root as a RelativeLayout and
 * exposes each child as a final public field, with no other state, so a binding stays tied to the
 * one view tree it was built from.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.common.R;

/**
 * Instances come only through bind, directly or through inflate, because the constructor is
 * private.
 */
public final class LayoutGameDetailVideoControllerBinding implements ViewBinding {
  /**
   * This is the root of the bound tree, returned by getRoot. bind casts the view passed to it to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is set once by the constructor and is non-null by construction,
   * because bind throws before constructing if any lookup returns null.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView centerStart;

  @NonNull
  public final LinearLayout changeBrightness;

  @NonNull
  public final ProgressBar changeBrightnessProgress;

  @NonNull
  public final LinearLayout changePosition;

  @NonNull
  public final TextView changePositionCurrent;

  @NonNull
  public final ProgressBar changePositionProgress;

  @NonNull
  public final LinearLayout changeVolume;

  @NonNull
  public final ProgressBar changeVolumeProgress;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView length;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView retry;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final SeekBar seekBottom;

  @NonNull
  public final ImageView soundControl;

  /**
   * This constructor only stores each argument in the field of the same name. bind has already
   * checked every view argument for null, and it casts rootView to RelativeLayout only after all
   * lookups succeed.
   */
  private LayoutGameDetailVideoControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull LinearLayout bottom, @NonNull ImageView centerStart,
      @NonNull LinearLayout changeBrightness, @NonNull ProgressBar changeBrightnessProgress,
      @NonNull LinearLayout changePosition, @NonNull TextView changePositionCurrent,
      @NonNull ProgressBar changePositionProgress, @NonNull LinearLayout changeVolume,
      @NonNull ProgressBar changeVolumeProgress, @NonNull TextView duration,
      @NonNull LinearLayout error, @NonNull ImageView fullScreen, @NonNull ImageView image,
      @NonNull TextView length, @NonNull LinearLayout loading, @NonNull TextView position,
      @NonNull TextView retry, @NonNull SeekBar seek, @NonNull SeekBar seekBottom,
      @NonNull ImageView soundControl) {
    this.rootView = rootView;
    this.back = back;
    this.bottom = bottom;
    this.centerStart = centerStart;
    this.changeBrightness = changeBrightness;
    this.changeBrightnessProgress = changeBrightnessProgress;
    this.changePosition = changePosition;
    this.changePositionCurrent = changePositionCurrent;
    this.changePositionProgress = changePositionProgress;
    this.changeVolume = changeVolume;
    this.changeVolumeProgress = changeVolumeProgress;
    this.duration = duration;
    this.error = error;
    this.fullScreen = fullScreen;
    this.image = image;
    this.length = length;
    this.loading = loading;
    this.position = position;
    this.retry = retry;
    this.seek = seek;
    this.seekBottom = seekBottom;
    this.soundControl = soundControl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This returns the same view that bind received, not a copy or a fresh lookup.
    return rootView;
  }

  @NonNull
  public static LayoutGameDetailVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameDetailVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, so the inflater uses parent only to build layout
    // params. The addView call below does the attaching. This keeps root as the inflated view,
    // because an attaching inflate would return parent instead.
    View root = inflater.inflate(R.layout.layout_game_detail_video_controller, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameDetailVideoControllerBinding bind(@NonNull View rootView) {
    // This holds the ID of the lookup in progress, so after a break it still names the view that
    // was not found.
    int id;
    // This is a labeled block. Each failed lookup breaks out to the exception after it, and
    // reaching the return means all 21 children were found.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported. For example, if both back and bottom are missing, the message names back.
      id = R.id.back;
      // findViewById is generic, so if a view with this ID exists but is another type, the
      // implicit cast on assignment throws ClassCastException instead of breaking.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.center_start;
      ImageView centerStart = rootView.findViewById(id);
      if (centerStart == null) {
        break missingId;
      }

      id = R.id.change_brightness;
      LinearLayout changeBrightness = rootView.findViewById(id);
      if (changeBrightness == null) {
        break missingId;
      }

      id = R.id.change_brightness_progress;
      ProgressBar changeBrightnessProgress = rootView.findViewById(id);
      if (changeBrightnessProgress == null) {
        break missingId;
      }

      id = R.id.change_position;
      LinearLayout changePosition = rootView.findViewById(id);
      if (changePosition == null) {
        break missingId;
      }

      id = R.id.change_position_current;
      TextView changePositionCurrent = rootView.findViewById(id);
      if (changePositionCurrent == null) {
        break missingId;
      }

      id = R.id.change_position_progress;
      ProgressBar changePositionProgress = rootView.findViewById(id);
      if (changePositionProgress == null) {
        break missingId;
      }

      id = R.id.change_volume;
      LinearLayout changeVolume = rootView.findViewById(id);
      if (changeVolume == null) {
        break missingId;
      }

      id = R.id.change_volume_progress;
      ProgressBar changeVolumeProgress = rootView.findViewById(id);
      if (changeVolumeProgress == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.full_screen;
      ImageView fullScreen = rootView.findViewById(id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.length;
      TextView length = rootView.findViewById(id);
      if (length == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = rootView.findViewById(id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.seek_bottom;
      SeekBar seekBottom = rootView.findViewById(id);
      if (seekBottom == null) {
        break missingId;
      }

      id = R.id.sound_control;
      ImageView soundControl = rootView.findViewById(id);
      if (soundControl == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup has succeeded. It throws
      // ClassCastException if the root of the tree is some other type.
      return new LayoutGameDetailVideoControllerBinding((RelativeLayout) rootView, back, bottom,
          centerStart, changeBrightness, changeBrightnessProgress, changePosition,
          changePositionCurrent, changePositionProgress, changeVolume, changeVolumeProgress,
          duration, error, fullScreen, image, length, loading, position, retry, seek, seekBottom,
          soundControl);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the
    // missing view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not a null result, so callers never receive a partially
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
