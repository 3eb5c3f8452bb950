/*
 * Drives a list-item video controller: it inflates its layout, binds the child views by hand and
 * changes their visibility as the player reports numbered states through onStateChanged. Taps and
 * play() go to an optional outer click listener rather than starting playback here. Whether
 * playback starts muted is kept in a static flag shared by every instance, so a mute or unmute in
 * one item carries over to the next item that starts. Progress text comes from the base class's
 * one-second timer through updateProgress. While the player is playing, the progress bar hides
 * itself four seconds after it is shown.
 */
package com.netease.uu.media.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import com.netease.uu.utils.TimeUtils;
import com.netease.sj.R;
import com.netease.uu.common.databinding.LayoutCommunityListVideoControllerBinding;
import com.netease.uu.media.player.widget.VideoPlayer;
import com.netease.uu.widget.LabelImageLayout;

import listener.ViewClickListener;

import videoplayer.PlayerControlViews;

public class CommunityListVideoPlayerController extends CommonVideoPlayerController {

  /**
   * Assigned once in the constructor; the methods below read it, so none of them may run before
   * construction finishes.
   */
  public LayoutCommunityListVideoControllerBinding binding;
  /**
   * Receives single taps and play() requests; when null, taps get only the base handling and
   * play() does nothing.
   */
  @Nullable public ViewClickListener outerClickListener;
  /**
   * Posted with a 4000 ms delay; it is removed before each repost, so at most one hide is pending.
   */
  public Runnable hideControlsTask = () -> setTopBottomVisible(false);
  /**
   * Posted 800 ms after preparing begins, so a start that reaches state 3 sooner removes it and
   * the spinner never appears.
   */
  public Runnable showLoadingTask = () -> binding.loading.setVisibility(VISIBLE);

  /**
   * Static, so the last mute() or unmute() in any item decides whether the next item that starts
   * playing is muted; it starts as true.
   */
  public static boolean shouldMute = true;

  @Override
  public final void onSingleTap() {
    super.onSingleTap();
    if (outerClickListener != null) {
      outerClickListener.onClick(this);
    }
  }

  /**
   * Last state passed to onStateChanged, -1 until the first call; volatile so reads on other
   * threads see the latest value.
   */
  public volatile int state = -1;

  @Override
  public final void onStateChanged(int playState) {
    state = playState;

    // The branches act by number: -1 shows the error view, 0 resets to the idle cover, 1 prepares,
    // 3 plays, 4 pauses, 5 and 6 show loading, and 7 resets for a seek.
    switch (playState) {
      case -1:
        stopProgressUpdates();
        setTopBottomVisible(false);
        binding.error.setVisibility(VISIBLE);
        break;
      case 0:
        removeCallbacks(hideControlsTask);
        setCenterStartVisible(true);
        resetViews();
        break;
      case 1:
        stopProgressUpdates();
        binding.error.setVisibility(INVISIBLE);
        binding.position.setVisibility(VISIBLE);
        binding.soundControl.setVisibility(VISIBLE);
        setCenterStartVisible(false);
        binding.loading.postDelayed(showLoadingTask, 800L);
        break;
      case 2:
        stopProgressUpdates();
        break;
      case 3:
        startProgressUpdates();
        binding.position.setVisibility(VISIBLE);
        binding.soundControl.setVisibility(VISIBLE);
        binding.loading.removeCallbacks(showLoadingTask);
        binding.loading.setVisibility(INVISIBLE);
        binding.labelImage.setVisibility(INVISIBLE);
        setCenterStartVisible(false);
        binding.centerStart.setActivated(true);
        // controlsHidden holds the last argument given to setTopBottomVisible, so it is true while
        // the bar is shown; only then is the 4 s auto-hide restarted.
        if (controlsHidden) {
          removeCallbacks(hideControlsTask);
          postDelayed(hideControlsTask, 4000L);
        }
        if (controlListener != null) {
          controlListener.onStart();
        }
        // The shared flag picks the sound: when it is true the item stays muted; otherwise the
        // flag is cleared and the base unmute runs directly.
        if (shouldMute) {
          mute();
          break;
        }
        shouldMute = false;
        super.unmute();
        break;
      case 4:
        stopProgressUpdates();
        // Pausing cancels the pending auto-hide and shows the bar, which then stays up because
        // setTopBottomVisible queues a hide only while the player is playing.
        removeCallbacks(hideControlsTask);
        setTopBottomVisible(true);
        binding.loading.setVisibility(INVISIBLE);
        setCenterStartVisible(true);
        binding.centerStart.setActivated(false);

        if (controlListener != null) {
          controlListener.onPause();
        }
        break;
      case 5:
        stopProgressUpdates();
        binding.loading.setVisibility(VISIBLE);
        binding.centerStart.setActivated(true);
        break;
      case 6:
        stopProgressUpdates();
        binding.loading.setVisibility(VISIBLE);
        binding.centerStart.setActivated(false);
        break;
      case 7:
        stopProgressUpdates();
        setTopBottomVisible(false);
        resetViews();
        if (controlListener != null) {
          controlListener.onSeek();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public final void resetViews() {
    // Restores the pre-play look: the cover label is shown, progress, loading, error, time and
    // sound are hidden, and controlsHidden is cleared so state 3 schedules no auto-hide until the
    // bar is shown again.
    controlsHidden = false;
    stopProgressUpdates();
    binding.progress.setProgress(0);
    binding.centerStart.setActivated(false);

    binding.labelImage.setVisibility(VISIBLE);
    binding.progress.setVisibility(INVISIBLE);
    binding.loading.setVisibility(INVISIBLE);
    binding.error.setVisibility(INVISIBLE);
    binding.position.setVisibility(INVISIBLE);
    binding.soundControl.setVisibility(INVISIBLE);
  }

  @Override
  public final void updateProgress(long currentPosition, long duration) {
    super.updateProgress(currentPosition, duration);
    // The text is currentPosition minus duration, a negative remaining time: at 30 000 of 90 000
    // ms, -60 000 is passed to formatTime.
    binding.position.setText(TimeUtils.formatTime(currentPosition - duration));
  }

  @Override
  public final void play() {
    // Starts nothing by itself; the outer listener decides, and with no listener set nothing
    // happens.
    if (outerClickListener != null) {
      outerClickListener.onClick(this);
    }
  }

  @Override
  public void setTopBottomVisible(boolean visible) {
    // The argument is stored as given, so true here means the bar is shown.
    controlsHidden = visible;
    binding.progress.setVisibility(visible ? VISIBLE : INVISIBLE);
    // The listener's onStop runs on every show and every hide.
    if (controlListener != null) {
      controlListener.onStop();
    }

    // A hide is queued for 4000 ms later only while playing, so a bar shown during a pause stays
    // up; playbackInfo must be a VideoPlayer that has already been set.
    if (controlsHidden && ((VideoPlayer) playbackInfo).isPlaying()) {
      removeCallbacks(hideControlsTask);
      postDelayed(hideControlsTask, 4000L);
    }
  }

  @Override
  public final void mute() {
    // The choice goes into the shared flag before muting, so later items start the same way.
    shouldMute = true;
    super.mute();
  }

  @Override
  public final void unmute() {
    shouldMute = false;
    super.unmute();
  }

  @Override
  @NonNull
  public PlayerControlViews getBinding() {
    // Hands the bound views to the base class under its PlayerControlViews slots; each call builds
    // a new wrapper, and every wrapper returns the same views.
    return new PlayerControlViews() {
      @Override
      @NonNull
      public final View getContainerView() {
        return binding.retry;
      }

      @Override
      @NonNull
      public final ImageView getCoverView() {
        return binding.soundControl;
      }

      @Override
      @NonNull
      public final View getBottomBar() {
        return binding.centerStart;
      }

      @Override
      @NonNull
      public final ImageView getPlayButton() {
        return binding.labelImage.getImage();
      }

      @Override
      @NonNull
      public final SeekBar getProgressBar() {
        return binding.progress;
      }
    };
  }

  public void setCenterStartVisible(boolean visible) {
    binding.centerStart.setVisibility(visible ? VISIBLE : INVISIBLE);
  }

  public void setDisplaySoundControl(boolean display) {
    binding.soundControl.setVisibility(display ? VISIBLE : GONE);
  }

  /** The cover image (with its label) the list shows before playing. */
  public LabelImageLayout labelImage() {
    return binding.labelImage;
  }

  public void setOuterClickListener(@Nullable ViewClickListener listener) {
    outerClickListener = listener;
  }

  public CommunityListVideoPlayerController(Context context) {
    super(context);
    View view =
        LayoutInflater.from(getContext())
            .inflate(R.layout.layout_community_list_video_controller, this, false);
    addView(view);
    // Bind the child views by hand; the first missing one is reported below.
    int missingId = R.id.center_start;
    // Each step sets missingId before its lookup: if label_image is absent, the chain stops with
    // missingId equal to R.id.label_image, and the throw below names that resource.
    AppCompatImageView centerStart =
        (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.center_start);
    if (centerStart != null) {
      missingId = R.id.error;
      LinearLayout error = (LinearLayout) ViewBindings.findChildViewById(view, R.id.error);
      if (error != null) {
        missingId = R.id.label_image;
        LabelImageLayout labelImage =
            (LabelImageLayout) ViewBindings.findChildViewById(view, R.id.label_image);
        if (labelImage != null) {
          missingId = R.id.loading;
          ContentLoadingProgressBar loading =
              (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, R.id.loading);
          if (loading != null) {
            missingId = R.id.position;
            TextView position = (TextView) ViewBindings.findChildViewById(view, R.id.position);
            if (position != null) {
              missingId = R.id.progress;
              SeekBar progress = (SeekBar) ViewBindings.findChildViewById(view, R.id.progress);
              if (progress != null) {
                missingId = R.id.retry;
                TextView retry = (TextView) ViewBindings.findChildViewById(view, R.id.retry);
                if (retry != null) {
                  missingId = R.id.sound_control;
                  ImageView soundControl =
                      (ImageView) ViewBindings.findChildViewById(view, R.id.sound_control);
                  if (soundControl != null) {
                    binding =
                        new LayoutCommunityListVideoControllerBinding(
                            (RelativeLayout) view,
                            centerStart,
                            error,
                            labelImage,
                            loading,
                            position,
                            progress,
                            retry,
                            soundControl);
                    super.setupClickListeners();

                    binding.labelImage.getImage().setScaleType(ImageView.ScaleType.FIT_CENTER);
                    return;
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when one of the lookups returned null; the message carries that view's resource
    // name.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
