/*
 * Drives the on-screen controls of an embedded game detail video. It inflates a layout binding,
 * routes taps on its buttons to the player held in mVideoPlayer, and redraws the controls whenever
 * the player reports a new play state or play mode. Two sets of controls take turns: the full
 * bottom bar with the center start button, and a slim bottom seek bar with a sound icon. A
 * countdown timer fades the full set out and brings the slim set back. Progress is kept on a 0 to
 * 100 scale on both seek bars, and user actions are passed on to an optional OnControlListener.
 */
package com.netease.uu.media.player;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ps.framework.utils.NetworkUtils;
import com.netease.ps.framework.view.OnViewClickListener;
import com.netease.uu.common.R;
import com.netease.uu.common.databinding.LayoutGameDetailVideoControllerBinding;
import com.netease.uu.utils.NetworkStateMonitor;
import com.netease.uu.utils.PrefUtils;
import com.netease.uu.utils.TimeUtils;
import com.netease.uu.widget.UUToast;

public class GameDetailVideoPlayerController extends VideoPlayerController implements SeekBar.OnSeekBarChangeListener {

    /**
     * The full controls stay up for HIDE_UI_TIMEOUT after being shown and are checked every
     * HIDE_UI_TIMEOUT_INTERVAL; they fade out during the last ALPHA_ANIMATION_TIME of that period.
     */
    private static final long HIDE_UI_TIMEOUT = 2000L;
    private static final long HIDE_UI_TIMEOUT_INTERVAL = 100L;
    private static final long ALPHA_ANIMATION_TIME = 300L;


    private LayoutGameDetailVideoControllerBinding binding;
    /**
     * Created on first use and reused afterwards; each cancel followed by start runs the countdown
     * again from the full timeout.
     */
    @Nullable
    private CountDownTimer mDismissTopBottomCountDownTimer;
    /**
     * Records whether the full bottom bar and center button are shown, so a tap on the controller
     * can toggle them.
     */
    private boolean topBottomVisible;
    private OnControlListener mOnControlListener;
    /**
     * Bottom margin of the bar outside full screen; while it is zero the layout margin is never
     * changed.
     */
    private int mBottomOffset;
    private boolean mDisplaySoundIcon = true;
    /**
     * Read only once: the first time state 3 arrives with controls enabled, the player is muted
     * and this flag is cleared.
     */
    private boolean mStartWithMute;

    /**
     * Each branch acts on the current player state, so the same center button starts, pauses,
     * resumes or replays.
     */
    private View.OnClickListener mOnClickListener = new OnViewClickListener() {
        @Override
        public void onViewClick(View v) {

            if (v == binding.centerStart) {
                // 提示网络不可用
                if ((mVideoPlayer.isIdle() || mVideoPlayer.isCompleted()) && !NetworkUtils.isNetworkAvailable(getContext())) {
                    UUToast.display(R.string.network_unavailable_check);
                    return;
                }

                // 提示启用了非 WiFi 网络情况下的播放
                if (showDialogIfUseMobileNetwork(binding.centerStart))
                    return;

                // A paused video is reported to the listener as onContinue, while a completed one
                // is restarted and reported as onStart.
                if (mVideoPlayer.isIdle()) {
                    mVideoPlayer.start();

                    if (mOnControlListener != null) {
                        mOnControlListener.onStart();
                    }
                } else if (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying()) {
                    mVideoPlayer.pause();

                    if (mOnControlListener != null) {
                        mOnControlListener.onPause();
                    }
                } else if (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused()) {
                    mVideoPlayer.restart();

                    if (mOnControlListener != null) {
                        mOnControlListener.onContinue();
                    }
                } else if (mVideoPlayer.isCompleted()) {
                    mVideoPlayer.restart();

                    if (mOnControlListener != null) {
                        mOnControlListener.onStart();
                    }
                }
            } else if (v == binding.back) {
                // In normal mode the back button has no effect.
                if (mVideoPlayer.isFullScreen()) {
                    mVideoPlayer.exitFullScreen();
                } else if (mVideoPlayer.isTinyWindow()) {
                    mVideoPlayer.exitTinyWindow();
                }
            } else if (v == binding.fullScreen) {
                if (mVideoPlayer.isNormal() || mVideoPlayer.isTinyWindow()) {
                    mVideoPlayer.enterFullScreen();

                    if (mOnControlListener != null) {
                        mOnControlListener.onEnterFullScreen();
                    }
                    // Called after the mode change so the margin check sees the new full-screen
                    // state.
                    offsetBottomIfNeeded();
                } else if (mVideoPlayer.isFullScreen()) {
                    mVideoPlayer.exitFullScreen();
                    if (mOnControlListener != null) {
                        mOnControlListener.onExitFullScreen();
                    }
                    offsetBottomIfNeeded();
                }
            } else if (v == binding.retry) {
                // Retry just calls restart; no network check runs on this path.
                mVideoPlayer.restart();
            } else if (v == binding.soundControl) {
                if (mVideoPlayer.isMuted()) {
                    sound();
                } else {
                    mute();
                }
            }
        }
    };


    public GameDetailVideoPlayerController(@NonNull Context context) {
        // Defaults to playing with sound.
        this(context, false);
    }

    public GameDetailVideoPlayerController(@NonNull Context context, boolean startWithMute) {
        super(context);
        // init must run first, since every other method reaches views through binding. The mute
        // flag is read only later, when state 3 arrives, so setting it after init is enough.
        init();
        mStartWithMute = startWithMute;
    }

    private void cancelDismissTopBottomTimer() {
        if (mDismissTopBottomCountDownTimer != null) {
            mDismissTopBottomCountDownTimer.cancel();
        }
    }

    private void init() {
        // Inflated with attachToParent true, so the controls become children of this view.
        binding = LayoutGameDetailVideoControllerBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.centerStart.setOnClickListener(mOnClickListener);
        binding.back.setOnClickListener(mOnClickListener);
        binding.fullScreen.setOnClickListener(mOnClickListener);
        binding.retry.setOnClickListener(mOnClickListener);
        binding.soundControl.setOnClickListener(mOnClickListener);
        setOnClickListener(mOnClickListener);

        binding.seek.setOnSeekBarChangeListener(this);

        enableOrientationDetect();

        applyCutout(binding.soundControl);
        applyCutout(binding.back);
        applyCutout(binding.bottom);
    }

    private void offsetBottomIfNeeded() {
        // Example: an offset of 48 gives a bottom margin of 48 in normal or tiny-window mode and 0
        // in full screen.
        if (mBottomOffset == 0) return;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.bottom.getLayoutParams();
        if (mVideoPlayer != null && mVideoPlayer.isFullScreen()) {
            params.bottomMargin = 0;
        } else {
            params.bottomMargin = mBottomOffset;
        }

        binding.bottom.setLayoutParams(params);
    }

    private void setTopBottomVisible(boolean visible) {
        binding.bottom.setVisibility(visible ? VISIBLE : GONE);
        binding.centerStart.setVisibility(visible ? VISIBLE : GONE);

        topBottomVisible = visible;
        if (visible) {
            // While paused or buffering-paused no countdown starts, so the controls stay up until
            // tapped away or until the state changes.
            if (!mVideoPlayer.isPaused() && !mVideoPlayer.isBufferingPaused()) {
                startDismissTopBottomTimer();
            }
        } else {
            cancelDismissTopBottomTimer();
        }
    }

    /**
     * Restarts the hide countdown from the full timeout. The timer is cancelled before it is
     * started again.
     */
    private void startDismissTopBottomTimer() {
        cancelDismissTopBottomTimer();
        if (mDismissTopBottomCountDownTimer == null) {
            mDismissTopBottomCountDownTimer = new CountDownTimer(HIDE_UI_TIMEOUT, HIDE_UI_TIMEOUT_INTERVAL) {

                // Ensures the fade starts only once per countdown. It is reset while more than
                // ALPHA_ANIMATION_TIME remains, so a restarted timer can fade again.
                private boolean startAlphaAnim = false;

                @Override
                public void onTick(long millisUntilFinished) {
                    // With 2000 and 100, the first tick at 300 or less remaining starts a 300
                    // fade, which ends about when onFinish hides the views.
                    if (millisUntilFinished > ALPHA_ANIMATION_TIME) {
                        startAlphaAnim = false;
                    } else if (!startAlphaAnim) {
                        startAlphaAnim = true;
                        startTopBottomViewAnim(ALPHA_ANIMATION_TIME);
                    }
                }

                @Override
                public void onFinish() {
                    // When the countdown finishes, the full controls are hidden and the slim seek
                    // bar comes back, along with the sound icon if it is allowed.
                    startAlphaAnim = false;
                    setTopBottomVisible(false);
                    if (mDisplaySoundIcon) {
                        binding.soundControl.setVisibility(View.VISIBLE);
                    }
                    binding.seekBottom.setVisibility(View.VISIBLE);
                }
            };
        }
        mDismissTopBottomCountDownTimer.start();
    }

    private void startTopBottomViewAnim(long mills) {
        // Both views share one animation object so they fade together.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(mills);
        binding.bottom.setAnimation(alphaAnimation);
        binding.centerStart.setAnimation(alphaAnimation);
    }

    public GameDetailVideoPlayerController disableAllControl() {
        // mDisableAllControl makes the later play-state handlers skip showing controls, but states
        // 1 and -1 do not check it. Returns this so calls can be chained.
        mDisableAllControl = true;
        displaySoundIcon(false);
        binding.bottom.setVisibility(GONE);
        binding.centerStart.setVisibility(GONE);
        binding.seekBottom.setVisibility(GONE);
        binding.length.setVisibility(GONE);
        binding.back.setVisibility(GONE);
        return this;
    }

    public void displaySoundIcon(boolean displaySoundIcon) {
        // Passing true only allows the icon. It becomes visible at the next point that shows it,
        // such as state 3 or the end of the hide countdown.
        mDisplaySoundIcon = displaySoundIcon;
        if (!mDisplaySoundIcon) {
            binding.soundControl.setVisibility(GONE);
        }
    }

    @Override
    public void hideChangeBrightness() {
        binding.changeBrightness.setVisibility(GONE);
    }

    @Override
    public void hideChangePosition() {
        binding.changePosition.setVisibility(GONE);
    }

    @Override
    public void hideChangeVolume() {
        binding.changeVolume.setVisibility(GONE);
    }

    @Override
    public ImageView imageView() {
        return binding.image;
    }

    /**
     * mute and sound also swap the icon so that it matches the player.
     */
    public void mute() {
        mVideoPlayer.mute();
        binding.soundControl.setImageResource(R.drawable.btn_sound_off);
    }

    @Override
    public void onControllerClick() {
        super.onControllerClick();
        // The toggle works only from these four states; taps in any other state change nothing
        // here.
        if (mVideoPlayer.isPlaying() || mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPlaying() || mVideoPlayer.isBufferingPaused()) {
            setTopBottomVisible(!topBottomVisible);
            if (mDisplaySoundIcon) {
                // The slim seek bar and sound icon are shown exactly when the full controls are
                // hidden.
                binding.soundControl.setVisibility(topBottomVisible ? GONE : VISIBLE);
            }
            binding.seekBottom.setVisibility(topBottomVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isAvailable) {
        // Losing the network pauses active playback. When the network is available on a non-WiFi
        // connection and mobile playback is not enabled in preferences, pause is called whatever
        // the current state.
        if (!isAvailable && (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying())) {
            mVideoPlayer.pause();
        }
        // 非 WiFi 网络且未允许使用移动网络播放时暂停
        else if (isAvailable && !NetworkStateMonitor.isWifi() && !PrefUtils.isPlayVideoUseMobileNetworkEnable()) {
            mVideoPlayer.pause();
        }
    }

    @Override
    public void onPlayModeChanged(int playMode) {
        // Modes 11 and 12 show the back button, and 11 also activates the full-screen button; mode
        // 10 hides back and deactivates full screen.
        switch (playMode) {
            case 12:
                binding.back.setVisibility(VISIBLE);
                break;
            case 11:
                binding.back.setVisibility(VISIBLE);
                binding.fullScreen.setActivated(true);
                break;
            case 10:
                binding.back.setVisibility(GONE);
                binding.fullScreen.setActivated(false);
                break;
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Runs on every state so the bar margin follows any mode change that came with it.
        offsetBottomIfNeeded();

        switch (playState) {
            // State 1 hides the cover image, the error view and every control, and shows the
            // loading view.
            case 1:
                binding.image.setVisibility(GONE);
                binding.loading.setVisibility(VISIBLE);
                binding.error.setVisibility(GONE);
                binding.bottom.setVisibility(GONE);
                binding.centerStart.setVisibility(GONE);
                binding.length.setVisibility(GONE);
                binding.soundControl.setVisibility(GONE);
                binding.seekBottom.setVisibility(GONE);

                break;
            case 2:
                // State 2 only starts the progress timer.
                startUpdateProgressTimer();
                break;
            case 3:
                binding.loading.setVisibility(GONE);
                // With controls enabled, state 3 shows the slim controls, marks the center button
                // active, starts the hide countdown and applies the one-time mute.
                if (!mDisableAllControl) {
                    if (mDisplaySoundIcon) {
                        binding.soundControl.setVisibility(VISIBLE);
                    }
                    binding.seekBottom.setVisibility(VISIBLE);
                    binding.centerStart.setActivated(true);
                    startDismissTopBottomTimer();
                    if (mStartWithMute) {
                        mute();
                        mStartWithMute = false;
                    }
                }
                break;
            case 4:
                // States 4 and 6 mark the center button inactive and stop the countdown, while 5
                // marks it active and restarts the countdown; 5 and 6 also show the loading view.
                if (!mDisableAllControl) {
                    binding.loading.setVisibility(GONE);
                    binding.centerStart.setActivated(false);
                    cancelDismissTopBottomTimer();
                }
                break;
            case 5:
                if (!mDisableAllControl) {
                    binding.loading.setVisibility(VISIBLE);
                    binding.centerStart.setActivated(true);
                    startDismissTopBottomTimer();
                }
                break;
            case 6:
                if (!mDisableAllControl) {
                    binding.loading.setVisibility(VISIBLE);
                    binding.centerStart.setActivated(false);
                    cancelDismissTopBottomTimer();
                }
                break;
            case -1:
                // State -1 shows the error view even when controls are disabled.
                cancelUpdateProgressTimer();
                setTopBottomVisible(false);
                binding.soundControl.setVisibility(GONE);
                binding.seekBottom.setVisibility(GONE);
                binding.error.setVisibility(VISIBLE);
                break;
            case 7:
                // State 7 stops progress updates, returns to the cover image and shows the center
                // button as inactive.
                if (!mDisableAllControl) {
                    cancelUpdateProgressTimer();
                    setTopBottomVisible(false);
                    binding.image.setVisibility(View.VISIBLE);
                    binding.soundControl.setVisibility(GONE);
                    binding.seekBottom.setVisibility(GONE);
                    binding.centerStart.setActivated(false);
                    binding.centerStart.setVisibility(VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (mOnControlListener != null) {
            mOnControlListener.onDrag();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A paused or buffering-paused video is restarted before the seek.
        if (mVideoPlayer.isBufferingPaused() || mVideoPlayer.isPaused()) {
            mVideoPlayer.restart();
        }
        // The 0 to 100 progress is mapped back to a position: duration 60000 and progress 25 give
        // 60000 * 25 / 100f = 15000.
        long position = (long) (mVideoPlayer.getDuration() * seekBar.getProgress() / 100f);
        mVideoPlayer.seekTo(position);
        // The countdown restarts so the controls fade after the drag ends.
        startDismissTopBottomTimer();
    }

    @Override
    public void reset() {
        // Restores the initial look: the cover image and center start button are shown, the rest
        // is hidden, both seek bars are zeroed and both timers are stopped.
        topBottomVisible = false;
        cancelUpdateProgressTimer();
        cancelDismissTopBottomTimer();
        binding.seek.setProgress(0);
        binding.seek.setSecondaryProgress(0);
        binding.seekBottom.setProgress(0);
        binding.seekBottom.setSecondaryProgress(0);

        binding.centerStart.setActivated(false);
        binding.centerStart.setVisibility(View.VISIBLE);

        binding.image.setVisibility(VISIBLE);
        binding.bottom.setVisibility(GONE);
        binding.fullScreen.setImageResource(R.drawable.ic_video_full_screen);
        binding.length.setVisibility(VISIBLE);
        binding.back.setVisibility(GONE);

        binding.loading.setVisibility(GONE);
        binding.error.setVisibility(GONE);

        binding.soundControl.setVisibility(GONE);
        binding.seekBottom.setVisibility(GONE);
    }

    public GameDetailVideoPlayerController setCenterStartImage(@DrawableRes int imageResId) {
        binding.centerStart.setImageResource(imageResId);
        return this;
    }

    @Override
    public void setImageResource(@DrawableRes int imageResId) {
        binding.image.setImageResource(imageResId);
    }

    @Override
    public void setLength(long length) {
        binding.length.setText(TimeUtils.formatTime(length));
    }

    public void setOnControlListener(OnControlListener l) {
        mOnControlListener = l;
    }

    public GameDetailVideoPlayerController setProgressLocation(int offset) {
        // The offset is only stored here; it takes effect at the next play-state change or
        // full-screen toggle.
        mBottomOffset = offset;
        return this;
    }

    @Override
    public void setVideoPlayer(IController mediaPlayer) {
        super.setVideoPlayer(mediaPlayer);
    }

    @Override
    public void showChangeBrightness(int brightness) {
        binding.changeBrightness.setVisibility(VISIBLE);
        binding.changeBrightnessProgress.setProgress(brightness);
    }

    @Override
    public void showChangePosition(long duration, int newPositionProgress) {
        binding.changePosition.setVisibility(VISIBLE);
        // Uses the same scale as the seek bars: duration 90000 and progress 40 give 36000, shown
        // in both the gesture overlay and the position label.
        long newPosition = (long) (duration * newPositionProgress / 100f);
        binding.changePositionCurrent.setText(TimeUtils.formatTime(newPosition));
        binding.changePositionProgress.setProgress(newPositionProgress);
        binding.seek.setProgress(newPositionProgress);
        binding.seekBottom.setProgress(newPositionProgress);
        binding.position.setText(TimeUtils.formatTime(newPosition));
    }

    @Override
    public void showChangeVolume(int volume) {
        binding.changeVolume.setVisibility(VISIBLE);
        binding.changeVolumeProgress.setProgress(volume);
    }

    public void sound() {
        mVideoPlayer.sound();
        binding.soundControl.setImageResource(R.drawable.btn_sound_on);
    }

    @Override
    public void updateProgress() {
        long position = mVideoPlayer.getCurrentPosition();
        long duration = mVideoPlayer.getDuration();
        int bufferPercentage = mVideoPlayer.getBufferPercentage();
        // The buffer percentage is used unscaled as the secondary progress of both bars.
        binding.seek.setSecondaryProgress(bufferPercentage);
        binding.seekBottom.setSecondaryProgress(bufferPercentage);
        // Position 15000 of duration 60000 gives 100f * 15000 / 60000 = 25, the same scale that
        // onStopTrackingTouch reads back.
        int progress = (int) (100f * position / duration);
        binding.seek.setProgress(progress);
        binding.seekBottom.setProgress(progress);
        binding.position.setText(TimeUtils.formatTime(position));
        binding.duration.setText(TimeUtils.formatTime(duration));
    }

    /**
     * Callbacks for user actions on these controls. onStart fires for both a first start and a
     * replay after completion, and onDrag fires when the user grabs the seek bar.
     */
    public interface OnControlListener {
        void onStart();

        void onDrag();

        void onPause();

        void onContinue();

        void onEnterFullScreen();

        void onExitFullScreen();
    }
}
