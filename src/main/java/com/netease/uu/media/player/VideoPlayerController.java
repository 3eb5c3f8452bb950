/*
 * Provides the base FrameLayout for player controls. It listens to its own touches and feeds every
 * event to a gesture detector for single and double taps. In full screen it turns drags into
 * actions: a horizontal drag seeks, and a vertical drag sets window brightness on the left half or
 * player volume on the right half, with subclasses drawing the overlays. A timer thread posts
 * position and duration to updateProgress once a second. Views registered for insets have their
 * left and right padding or margins saved, widened toward a side display cutout in landscape and
 * restored in portrait.
 */
package com.netease.uu.media.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.DisplayCutout;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;

import com.netease.uu.media.player.widget.VideoPlayer;

import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import util.SdkVersion;

import videoplayer.PlaybackInfo;

import com.netease.uu.utils.StatusBarUtils;

public abstract class VideoPlayerController extends FrameLayout implements View.OnTouchListener {

  public static final int NO_STATE = 0;

  /**
   * Must be set through setVideoPlayer before any touch or progress tick; onTouch casts it to
   * VideoPlayer, and the progress task reads it.
   */
  public PlaybackInfo playbackInfo;

  /**
   * Both are dropped and recreated on each start, because a cancelled Timer or TimerTask cannot be
   * scheduled again.
   */
  public Timer progressTimer;
  public TimerTask progressTask;

  public Activity activity;
  /**
   * When true, onTouch consumes every event without acting, and startProgressUpdates does nothing.
   */
  public boolean touchDisabled = false;

  public void onSingleTap() {}

  public void onDoubleTap() {}

  public GestureDetector gestureDetector =
      new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public final boolean onDoubleTap(final MotionEvent e) {
          VideoPlayerController.this.onDoubleTap();
          return super.onDoubleTap(e);
        }

        @Override
        public final boolean onSingleTapUp(final MotionEvent e) {
          VideoPlayerController.this.onSingleTap();
          return super.onSingleTapUp(e);
        }
      });

  public abstract void setImageResource(@DrawableRes int resId);

  public abstract void setLength(long length);

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    if (touchDisabled) {
      return true;
    }

    gestureDetector.onTouchEvent(event);

    // Drag gestures work only in full screen; returning false leaves the event to other handlers.
    if (!((VideoPlayer) playbackInfo).isFullScreen()) {
      return false;
    }

    if (((VideoPlayer) playbackInfo).isIdle()) {
      hideSeekOverlay();
      hideBrightnessOverlay();
      hideVolumeOverlay();
      return false;
    }
    VideoPlayer player = (VideoPlayer) playbackInfo;
    // No drag in states -1, 1 or 2, or after completion; any overlay still showing is hidden.
    if (player.currentState == -1
        || player.currentState == 1
        || player.currentState == 2
        || player.isCompleted()) {
      hideSeekOverlay();
      hideBrightnessOverlay();
      hideVolumeOverlay();
      return false;
    }

    float x = event.getX();
    float y = event.getY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Starts a new gesture: the start point is recorded and every mode is cleared, so the next
        // moves choose a mode afresh.
        touchStartX = x;
        touchStartY = y;
        isSeeking = false;
        adjustingVolume = false;
        adjustingBrightness = false;
        return false;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // The seek is applied only on release or cancel, to the last target computed during the
        // moves; the event is consumed.
        if (isSeeking) {
          ((VideoPlayer) playbackInfo).seekTo(seekTarget);
          hideSeekOverlay();
          startProgressUpdates();
          return true;
        }
        if (adjustingBrightness) {
          hideBrightnessOverlay();
          return true;
        }
        if (adjustingVolume) {
          hideVolumeOverlay();
          return true;
        }
        return false;
      case MotionEvent.ACTION_MOVE:
        // Calculate the difference in X and Y relative to the start.
        float xDiff = x - touchStartX;
        // Upward motion is the positive direction.
        float yDiff = -(y - touchStartY);
        float absXDiff = Math.abs(xDiff);
        float absYDiff = Math.abs(yDiff);
        // Check whether we are in some adjustment mode yet.
        if (!isSeeking && (!adjustingVolume) && (!adjustingBrightness)) {
          // This motion event hasn't been a seek event yet.  See if we can transition to a seek
          // event.
          if (absXDiff >= 80) {
            stopProgressUpdates();
            isSeeking = true;
            seekStartPosition = playbackInfo.getCurrentPosition();
          }
          // If not then see if we can transition to a change brightness or volume event.
          else if (absYDiff >= 80) {
            // See if the initial event was to the left or right to determine whether to go to
            // brightness or volume changes.
            if (touchStartX < getWidth() * 0.5f) {
              adjustingBrightness = true;
              if (activity != null) {
                startBrightness = activity.getWindow().getAttributes().screenBrightness;
              }
            } else {
              adjustingVolume = true;
              startVolume = playbackInfo.getVolume();
            }
          }
        }
        if (isSeeking) {
          // Do the seek, show the overlay.
          long duration = playbackInfo.getDuration();
          float start = seekStartPosition;
          // Example: with duration 100 000 ms, width 1000 px, start 30 000 and xDiff +200, the
          // target is 30 000 + 200·100 000/1000 = 50 000, clamped to [0, duration] and shown as
          // 50%.
          seekTarget =
              Math.max(0, Math.min(duration, (int) (start + ((xDiff * duration) / getWidth()))));
          showSeekProgress(duration, (int) (seekTarget * 100.0f / duration));
        }
        if (adjustingBrightness) {
          // Three view heights of travel span the whole 0..1 range: at height 1000 px, a 200 px
          // upward drag adds 0.6 to the start brightness, and the result is clamped to [0, 1].
          float diff = yDiff * 3.0f / getHeight();
          float brightness = Math.max(0, Math.min(startBrightness + diff, 1));

          WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
          attributes.screenBrightness = brightness;
          activity.getWindow().setAttributes(attributes);

          showBrightness((int) (100 * brightness));
        }
        if (adjustingVolume) {
          int maxVolume = playbackInfo.getMaxVolume();
          // Volume uses the same scale, truncated to int: with maxVolume 15, height 1000 and yDiff
          // 200, 200·15·3/1000 = 9 steps are added to startVolume, clamped to [0, maxVolume].
          int diff = (int) (yDiff * maxVolume * 3.0f / getHeight());
          int volume = Math.max(0, Math.min(maxVolume, startVolume + diff));
          playbackInfo.setVolume(volume);
          showVolume((int) (volume * 100.0f / maxVolume));
        }
        break;
    }
    return false;
  }

  public float startBrightness;
  public float touchStartX;
  public float touchStartY;
  public boolean isSeeking;
  public int startVolume;
  public boolean adjustingVolume;
  public boolean adjustingBrightness;
  public long seekStartPosition;
  public long seekTarget;

  public final void startProgressUpdates() {
    if (touchDisabled) {
      return;
    }
    // Stopping first cancels any running timer, so repeated starts never stack two schedules.
    stopProgressUpdates();
    if (progressTimer == null) {
      progressTimer = new Timer();
    }
    if (progressTask == null) {
      progressTask = new TimerTask() {
        @Override
        public final void run() {
          // The timer runs on its own thread, so the read and the UI update are posted to this
          // view's main thread.
          VideoPlayerController.this.post(() -> updateProgress(playbackInfo.getCurrentPosition(), playbackInfo.getDuration()));
        }
      };
    }
    // The first tick runs at once, then one follows every 1000 ms.
    progressTimer.schedule(progressTask, 0L, 1000L);
  }

  public final void stopProgressUpdates() {
    if (progressTimer != null) {
      progressTimer.cancel();
      progressTimer = null;
    }
    if (progressTask != null) {
      progressTask.cancel();
      progressTask = null;
    }
  }

  public abstract void setControlsEnabled(boolean enabled);

  /**
   * Told of network changes while its player is on screen; controllers that pause on a lost or
   * metered network override it. By default nothing happens.
   */
  public void onNetworkStateChanged(boolean isAvailable) {
  }

  public abstract void onStateChanged(int state);

  public abstract void onModeChanged(int mode);

  public abstract void showSeekProgress(long duration, int progress);

  public abstract void hideSeekOverlay();

  public abstract void showBrightness(int brightness);

  public abstract void hideBrightnessOverlay();

  public abstract void showVolume(int volume);

  public abstract void hideVolumeOverlay();

  public abstract void resetViews();

  public abstract void updateProgress(long currentPosition, long duration);

  public void setVideoPlayer(PlaybackInfo playbackInfo) {
    this.playbackInfo = playbackInfo;
  }

  public VideoPlayerController(Context context) {
    super(context);
    // The activity is found by scanning the context and is used only for brightness changes; the
    // controller handles its own touches.
    activity = StatusBarUtils.scanForActivity(context);
    setOnTouchListener(this);
  }

  /**
   * Side the cutout insets were last applied for: 1 when the cutout is on the left edge, 3 when it
   * is on the right edge, 0 when none has been applied yet.
   */
  public int cutoutSide;

  /**
   * Maps each registered view to Integer[]{left, right}, saved at registration: padding for
   * ViewGroups and margins for other views.
   */
  public HashMap originalInsets = new HashMap<>();

  public final void applyCutoutInsets() {
    // DisplayCutout needs API 28; nothing is done until insets are attached and at least one view
    // is registered.
    if (!SdkVersion.isAtLeastApi28() || getRootWindowInsets() == null) {
      return;
    }
    DisplayCutout cutout = getRootWindowInsets().getDisplayCutout();
    if (cutout == null || originalInsets.isEmpty()) {
      return;
    }
    int cutoutLeft = cutout.getSafeInsetLeft();
    int cutoutRight = cutout.getSafeInsetRight();
    if (!(cutoutLeft != 0 || cutoutRight != 0)) {
      return;
    }
    int cutoutSide = 0;
    // A cutout on one side only picks the side: a zero left inset gives 3 (right), a zero right
    // inset gives 1 (left), and two non-zero insets leave 0, which the check below skips.
    if (cutoutLeft == 0) {
      cutoutSide = 3;
    }
    if (cutoutRight == 0) {
      cutoutSide = 1;
    }
    // Skips the work when this side is already applied; onConfigurationChanged resets the field,
    // so each rotation applies the insets once.
    if (this.cutoutSide == cutoutSide) {
      return;
    }
    this.cutoutSide = cutoutSide;
    Set keySet = originalInsets.keySet();
    for (Object item : keySet) {
      Integer[] margins = (Integer[]) originalInsets.get(item);
      if (margins == null) {
        continue;
      }
      if (item instanceof ViewGroup) {
        // The cutout side gets at least the safe inset (saved 16 with inset 80 gives 80), and the
        // other side returns to its saved value.
        int insetLeft = Math.max(margins[0], cutoutLeft);
        int insetRight = Math.max(margins[1], cutoutRight);
        View view = (View) item;
        if (this.cutoutSide == 1) {
          view.setPadding(insetLeft, view.getPaddingTop(), margins[1], view.getPaddingBottom());
        } else if (this.cutoutSide == 3) {
          view.setPadding(margins[0], view.getPaddingTop(), insetRight, view.getPaddingBottom());
        }
      } else {
        int insetLeft = Math.max(margins[0], cutoutLeft);
        int insetRight = Math.max(margins[1], cutoutRight);
        View view = (View) item;
        // Views that are not ViewGroups must carry MarginLayoutParams; the margins are written
        // into the existing params object.
        MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
        if (this.cutoutSide == 1) {
          lp.leftMargin = insetLeft;
          lp.rightMargin = margins[1];
        } else if (this.cutoutSide == 3) {
          lp.rightMargin = insetRight;
          lp.leftMargin = margins[0];
        }
      }
    }
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Cleared so the next landscape pass is not skipped as already applied.
    cutoutSide = 0;
    switch (newConfig.orientation) {
      case Configuration.ORIENTATION_LANDSCAPE:
        // Posted so it runs in a later main-thread message rather than during the configuration
        // dispatch.
        post(this::applyCutoutInsets);
        break;
      case Configuration.ORIENTATION_PORTRAIT:
        post(this::restoreInsets);
        break;
    }
  }

  /** Back in portrait the cutout is no longer at a side: registered views get their own insets back. */
  public final void restoreInsets() {
    for (Object item : originalInsets.keySet()) {
      Integer[] margins = (Integer[]) originalInsets.get(item);
      View view = (View) item;
      if (item instanceof ViewGroup) {
        view.setPadding(margins[0], view.getPaddingTop(), margins[1], view.getPaddingBottom());
      } else {
        MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
        lp.leftMargin = margins[0];
        lp.rightMargin = margins[1];
      }
    }
  }

  /**
   * Call this for each edge view before rotation: it saves the view's current left and right
   * padding (ViewGroup) or margins (other views, which need MarginLayoutParams), and registering
   * the view again overwrites the saved values.
   */
  public final void registerInsetView(View view) {
    Integer[] margins;
    if (view instanceof ViewGroup) {
      margins = new Integer[]{view.getPaddingLeft(), view.getPaddingRight()};
    } else {
      MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
      margins = new Integer[]{lp.leftMargin, lp.rightMargin};
    }

    originalInsets.put(view, margins);
  }
}
