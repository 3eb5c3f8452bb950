/*
 * Gives typed access to the forty views of a video player controller layout. These include the
 * loading, pause, speed, volume, brightness and forward overlays, the seek and progress bars, the
 * play, back and full-screen buttons, and the error and retry views. The inflate overloads create
 * the tree and pass its root to bind. bind looks up each child by id in constructor order, and the
 * first id not found stops the scan and throws. Only when all forty are present does bind cast the
 * root to RelativeLayout and call the constructor, so an instance from bind holds every view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

/**
 * Forty child views plus the root. All fields are final, so an instance cannot be pointed at a
 * different layout.
 */
public final class LayoutPostMediaVideoControllerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The first id checked by bind, so a tree missing several views reports thumbnail before any
   * other.
   */
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout pauseLayout;

  /**
   * One of eight ProgressBar fields, together with speedProgress, volumeProgress, the three
   * change-prefixed progress bars, loading and seekBottom. Only its id, loading_progress, tells it
   * apart from loading.
   */
  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final LinearLayout speedLayout;

  /**
   * One of eight TextView fields: speedText, volumeText, forwardText, durationText,
   * changePositionCurrent, duration, position and retry.
   */
  @NonNull
  public final TextView speedText;

  @NonNull
  public final ProgressBar speedProgress;

  @NonNull
  public final LinearLayout volumeLayout;

  /**
   * Id volume_progress. changeVolumeProgress (id change_volume_progress) is a separate bar, and
   * volumeSeekBar is a SeekBar of its own.
   */
  @NonNull
  public final ProgressBar volumeProgress;

  @NonNull
  public final TextView volumeText;

  /**
   * Id brightness_layout. changeBrightness below is another LinearLayout with its own id,
   * change_brightness.
   */
  @NonNull
  public final LinearLayout brightnessLayout;

  @NonNull
  public final ImageView brightnessIcon;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final LinearLayout forwardLayout;

  @NonNull
  public final TextView forwardText;

  /**
   * Bound to id duration_text. The separate duration field uses id duration, and bind requires
   * both.
   */
  @NonNull
  public final TextView durationText;

  /**
   * One of three SeekBars, with volumeSeekBar and seek. Each has its own id: progress_seek_bar,
   * volume_seek_bar and seek.
   */
  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final SeekBar volumeSeekBar;

  /**
   * One of nine fields declared as plain ImageView; fullscreenButton alone is declared as
   * AppCompatImageView.
   */
  @NonNull
  public final ImageView playIcon;

  /**
   * Id fullscreen_button, distinct from fullScreen's full_screen. The field type is
   * AppCompatImageView, so a plain ImageView under this id fails the typed assignment in bind.
   */
  @NonNull
  public final AppCompatImageView fullscreenButton;

  @NonNull
  public final ImageView back;

  /**
   * One of eleven LinearLayout fields, the most common type in this binding.
   */
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final LinearLayout changeBrightness;

  @NonNull
  public final ProgressBar changeBrightnessProgress;

  @NonNull
  public final LinearLayout changePosition;

  /**
   * bind looks this up from rootView like every other child. Its position in the tree does not
   * affect the lookup, only that it is a descendant.
   */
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

  /**
   * Id loading, separate from loadingProgress (loading_progress) and loadingLayout
   * (loading_layout); the three are distinct views.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView retry;

  /**
   * Id seek. seekBottom next to it is a ProgressBar under seek_bottom, not a second SeekBar.
   */
  @NonNull
  public final SeekBar seek;

  @NonNull
  public final ProgressBar seekBottom;

  @NonNull
  public final ImageView soundControl;

  /**
   * The last id checked by bind and the last constructor argument.
   */
  @NonNull
  public final ImageView videoStart;

  /**
   * Takes forty-one arguments in field order. Several share a type: loadingProgress,
   * speedProgress and volumeProgress are ProgressBars; progressSeekBar and volumeSeekBar are
   * SeekBars; brightnessIcon and volumeIcon are ImageViews; four fields are TextViews. A
   * misordered call still compiles but binds the wrong views.
   */
  public LayoutPostMediaVideoControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView thumbnail, @NonNull LinearLayout loadingLayout,
      @NonNull LinearLayout pauseLayout, @NonNull ProgressBar loadingProgress,
      @NonNull LinearLayout speedLayout, @NonNull TextView speedText,
      @NonNull ProgressBar speedProgress, @NonNull LinearLayout volumeLayout,
      @NonNull ProgressBar volumeProgress, @NonNull TextView volumeText,
      @NonNull LinearLayout brightnessLayout, @NonNull ImageView brightnessIcon,
      @NonNull ImageView volumeIcon, @NonNull LinearLayout forwardLayout,
      @NonNull TextView forwardText, @NonNull TextView durationText,
      @NonNull SeekBar progressSeekBar, @NonNull SeekBar volumeSeekBar, @NonNull ImageView playIcon,
      @NonNull AppCompatImageView fullscreenButton,
      @NonNull ImageView back,
      @NonNull LinearLayout bottom,
      @NonNull LinearLayout changeBrightness,
      @NonNull ProgressBar changeBrightnessProgress,
      @NonNull LinearLayout changePosition,
      @NonNull TextView changePositionCurrent,
      @NonNull ProgressBar changePositionProgress,
      @NonNull LinearLayout changeVolume,
      @NonNull ProgressBar changeVolumeProgress,
      @NonNull TextView duration,
      @NonNull LinearLayout error,
      @NonNull ImageView fullScreen,
      @NonNull ImageView image,
      @NonNull ProgressBar loading,
      @NonNull TextView position,
      @NonNull TextView retry,
      @NonNull SeekBar seek,
      @NonNull ProgressBar seekBottom,
      @NonNull ImageView soundControl,
      @NonNull ImageView videoStart) {
    // The bind call passes its locals in this same order, so the parameter list and that call must
    // change together.
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.loadingLayout = loadingLayout;
    this.pauseLayout = pauseLayout;
    this.loadingProgress = loadingProgress;
    this.speedLayout = speedLayout;
    this.speedText = speedText;
    this.speedProgress = speedProgress;
    this.volumeLayout = volumeLayout;
    this.volumeProgress = volumeProgress;
    this.volumeText = volumeText;
    this.brightnessLayout = brightnessLayout;
    this.brightnessIcon = brightnessIcon;
    this.volumeIcon = volumeIcon;
    this.forwardLayout = forwardLayout;
    this.forwardText = forwardText;
    this.durationText = durationText;
    this.progressSeekBar = progressSeekBar;
    this.volumeSeekBar = volumeSeekBar;
    this.playIcon = playIcon;
    this.fullscreenButton = fullscreenButton;
    this.back = back;
    this.bottom = bottom;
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
    this.loading = loading;
    this.position = position;
    this.retry = retry;
    this.seek = seek;
    this.seekBottom = seekBottom;
    this.soundControl = soundControl;
    this.videoStart = videoStart;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostMediaVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostMediaVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the RelativeLayout root as the returned view, which bind needs.
    // Attaching is the separate addView step.
    View root = inflater.inflate(R.layout.layout_post_media_video_controller, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPostMediaVideoControllerBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id that returned null.
    int id;
    // Labeled block: break jumps to the code after it and skips the constructor call.
    missingId: {
      id = R.id.thumbnail;
      // findChildViewById is generic, so the assignment casts to the local's type. A view of
      // another class under this id throws ClassCastException rather than being reported as
      // missing.
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) break missingId;
      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) break missingId;
      id = R.id.pause_layout;
      LinearLayout pauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (pauseLayout == null) break missingId;
      id = R.id.loading_progress;
      // Every later step repeats this pattern: set id, look up, break on null. The forty steps run
      // in constructor order.
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) break missingId;
      id = R.id.speed_layout;
      LinearLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) break missingId;
      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) break missingId;
      id = R.id.speed_progress;
      ProgressBar speedProgress = ViewBindings.findChildViewById(rootView, id);
      if (speedProgress == null) break missingId;
      id = R.id.volume_layout;
      LinearLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeLayout == null) break missingId;
      id = R.id.volume_progress;
      ProgressBar volumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgress == null) break missingId;
      id = R.id.volume_text;
      TextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) break missingId;
      id = R.id.brightness_layout;
      LinearLayout brightnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLayout == null) break missingId;
      id = R.id.brightness_icon;
      ImageView brightnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (brightnessIcon == null) break missingId;
      id = R.id.volume_icon;
      ImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) break missingId;
      id = R.id.forward_layout;
      LinearLayout forwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardLayout == null) break missingId;
      id = R.id.forward_text;
      TextView forwardText = ViewBindings.findChildViewById(rootView, id);
      if (forwardText == null) break missingId;
      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) break missingId;
      id = R.id.progress_seek_bar;
      SeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekBar == null) break missingId;
      id = R.id.volume_seek_bar;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) break missingId;
      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) break missingId;
      // The one lookup typed AppCompatImageView; the view under fullscreen_button must be of that
      // class or a subclass.
      id = R.id.fullscreen_button;
      AppCompatImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) break missingId;
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) break missingId;
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) break missingId;
      id = R.id.change_brightness;
      LinearLayout changeBrightness = ViewBindings.findChildViewById(rootView, id);
      if (changeBrightness == null) break missingId;
      id = R.id.change_brightness_progress;
      ProgressBar changeBrightnessProgress = ViewBindings.findChildViewById(rootView, id);
      if (changeBrightnessProgress == null) break missingId;
      id = R.id.change_position;
      LinearLayout changePosition = ViewBindings.findChildViewById(rootView, id);
      if (changePosition == null) break missingId;
      id = R.id.change_position_current;
      TextView changePositionCurrent = ViewBindings.findChildViewById(rootView, id);
      if (changePositionCurrent == null) break missingId;
      id = R.id.change_position_progress;
      ProgressBar changePositionProgress = ViewBindings.findChildViewById(rootView, id);
      if (changePositionProgress == null) break missingId;
      id = R.id.change_volume;
      LinearLayout changeVolume = ViewBindings.findChildViewById(rootView, id);
      if (changeVolume == null) break missingId;
      id = R.id.change_volume_progress;
      ProgressBar changeVolumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (changeVolumeProgress == null) break missingId;
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) break missingId;
      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) break missingId;
      // full_screen is looked up in addition to fullscreen_button above. A layout carrying only
      // one of them fails at one of the two lookups.
      id = R.id.full_screen;
      ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) break missingId;
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) break missingId;
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) break missingId;
      id = R.id.position;
      // position and retry are found by their own ids. Swapping these two lookups would still
      // compile, since both locals are TextViews.
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) break missingId;
      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) break missingId;
      id = R.id.seek;
      SeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) break missingId;
      id = R.id.seek_bottom;
      ProgressBar seekBottom = ViewBindings.findChildViewById(rootView, id);
      if (seekBottom == null) break missingId;
      id = R.id.sound_control;
      ImageView soundControl = ViewBindings.findChildViewById(rootView, id);
      if (soundControl == null) break missingId;
      id = R.id.video_start;
      ImageView videoStart = ViewBindings.findChildViewById(rootView, id);
      if (videoStart == null) break missingId;
      // Runs only after all forty lookups pass. The cast to RelativeLayout is the last check and
      // throws ClassCastException for any other root class.
      return new LayoutPostMediaVideoControllerBinding((RelativeLayout) rootView, thumbnail, loadingLayout, pauseLayout, loadingProgress, speedLayout, speedText, speedProgress, volumeLayout, volumeProgress, volumeText, brightnessLayout, brightnessIcon, volumeIcon, forwardLayout, forwardText, durationText, progressSeekBar, volumeSeekBar, playIcon, fullscreenButton, back, bottom, changeBrightness, changeBrightnessProgress, changePosition, changePositionCurrent, changePositionProgress, changeVolume, changeVolumeProgress, duration, error, fullScreen, image, loading, position, retry, seek, seekBottom, soundControl, videoStart);
    }
    // Example: with speed_text and retry both absent, the scan breaks at speed_text, the sixth
    // lookup. Only that name appears in the message, and retry is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, for example one ending
    // id/speed_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
