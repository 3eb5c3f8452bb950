/*
 * Drives the on-screen controls of a video player. It inflates its control layout into itself and
 * turns the player's mode and state codes into the visibility of the loading, error, cover, sound
 * and seek views. Drags on the seek bar become absolute seeks on mediaPlayer. Single taps wait 400
 * ms so that a double tap can cancel them and toggle playback instead. A reusable two-second
 * CountDownTimer fades out and hides the bottom bar, then shows the sound control and the thin
 * bottom seek bar, and setTopBottomVisible stores the bar's visibility in the inherited
 * controlsHidden.
 */
package com.netease.uu.media.player

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.core.view.isVisible

import com.netease.sj.R
import com.netease.uu.common.databinding.LayoutPostMediaVideoControllerBinding
import com.netease.uu.utils.TimeUtils
import com.netease.uu.utils.setClickHandler as setOnSingleClickListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import videoplayer.PlayerControlViews
import videoplayer.TogglePlayClickHandler

class PostsMediaVideoPlayerController(context: Context) : CommonVideoPlayerController(context), SeekBar.OnSeekBarChangeListener {
    /**
     * Runs on the Main dispatcher, so the delayed tap handling touches views on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * The pending single-tap job; onDoubleTap cancels it.
     */
    private var controlJob: Job? = null
    /**
     * Cleared by each single tap and set by a double tap; the delayed job checks it after its wait
     * as a second guard besides job cancellation.
     */
    @Volatile
    private var cancelled = false
    /**
     * Created by the first startHideTimer call and reused after that; cancelling it never drops
     * the instance.
     */
    private var hideTimer: CountDownTimer? = null
    /**
     * Acts once: the next state 3 received while touch is enabled calls mute() and then clears
     * this flag.
     */
    var pendingAutoHide = false

    /**
     * Exposed as a public field for Java callers; it is assigned in init, and the many !! uses
     * depend on that.
     */
    @JvmField
    var binding: LayoutPostMediaVideoControllerBinding? = null

    /**
     * Every place in this class that shows soundControl checks this flag first; hiding
     * soundControl ignores it.
     */
    var soundControlEnabled = true

    init {
        // attachToRoot is true, so the inflated views become children of this controller.
        binding = LayoutPostMediaVideoControllerBinding.inflate(LayoutInflater.from(getContext()), this, true)
        super.setupClickListeners()
        // This controller's own callbacks handle the drags; only onStopTrackingTouch seeks.
        binding!!.seek.setOnSeekBarChangeListener(this)
        binding!!.back.setOnSingleClickListener {
            mediaPlayer.exitFullScreen()
        }
        // Picks the direction from the current mode; the button's activated look is set in
        // onModeChanged, not here.
        binding!!.fullScreen.setOnSingleClickListener {
            if (mediaPlayer.isFullScreen()) {
                mediaPlayer.exitFullScreen()
            } else {
                mediaPlayer.enterFullScreen()
            }
        }
        bindPressFeedback(binding!!.soundControl)
        bindPressFeedback(binding!!.back)
        bindPressFeedback(binding!!.bottom)
        pendingAutoHide = false
    }

    /**
     * setTopBottomVisible stores its visible argument in controlsHidden, so when it sets the flag
     * these small views show exactly when the bottom bar is hidden.
     */
    override fun onSingleTap() {
        cancelled = false
        // Wait briefly so that a following double click can cancel the single click
        controlJob = scope.launch {
            delay(400)
            if (!cancelled) {
                updateControlsVisibility()
                // The small views change only in these four player states; in any other state they
                // keep their visibility.
                if (mediaPlayer.isPlaying() || mediaPlayer.isPaused() || mediaPlayer.isBufferingPlaying() || mediaPlayer.isBufferingPaused()) {
                    if (soundControlEnabled) {
                        binding!!.soundControl.isVisible = !controlsHidden
                    }
                    binding!!.seekBottom.isVisible = !controlsHidden
                }
            }
        }
    }

    /** A double tap, or the button on a metered network: pauses a playing video, resumes a paused one. */
    override fun play() {
        TogglePlayClickHandler(this).handleClick(binding?.root)
    }

    /**
     * Cancelling the job first keeps the delayed single-tap action from also running.
     */
    override fun onDoubleTap() {
        cancelled = true
        controlJob?.cancel()
        this.play()
    }

    override fun onModeChanged(mode: Int) {
        // Runs before the switch so the bar's margin follows the full-screen state.
        updateBottomMargin()
        when (mode) {
            // normal mode
            10 -> {
                binding!!.back.isVisible = false
                binding!!.fullScreen.isActivated = false
            }
            // full screen
            11 -> {
                binding!!.back.isVisible = true
                binding!!.fullScreen.isActivated = true
            }
            // Shows back but keeps fullScreen's previous activated state.
            12 -> {
                binding!!.back.isVisible = true
            }
            else -> {}
        }
    }

    /**
     * When touchDisabled is set, codes 4 to 7 do nothing and code 3 only restarts progress updates
     * and hides loading; videoStart is activated wherever the hide timer is started and
     * deactivated where it is cancelled.
     */
    override fun onStateChanged(state: Int) {
        updateBottomMargin()
        when (state) {
            // error
            -1 -> {
                stopProgressUpdates()
                setTopBottomVisible(false)
                binding!!.loading.isVisible = false
                binding!!.soundControl.isVisible = false
                binding!!.seekBottom.isVisible = false
                binding!!.error.isVisible = true
            }
            1 -> {
                stopProgressUpdates()
                binding!!.image.isVisible = false
                binding!!.loading.isVisible = true
                binding!!.error.isVisible = false
                binding!!.soundControl.isVisible = false
                binding!!.seekBottom.isVisible = false
            }
            // Code 2 only restarts progress updates; code 3 also shows the small views and arms
            // the hide timer.
            2 -> {
                startProgressUpdates()
            }
            3 -> {
                startProgressUpdates()
                binding!!.loading.isVisible = false
                if (!touchDisabled) {
                    if (soundControlEnabled) {
                        binding!!.soundControl.isVisible = true
                    }
                    binding!!.seekBottom.isVisible = true
                    binding!!.videoStart.isActivated = true
                    startHideTimer()
                    if (pendingAutoHide) {
                        mute()
                        pendingAutoHide = false
                    }
                }
            }
            // Codes 4 and 6 cancel the countdown, so the controls stay on screen; code 5 arms it
            // again.
            4 -> if (!touchDisabled) {
                binding!!.loading.isVisible = false
                binding!!.videoStart.isActivated = false
                cancelHideTimer()
            }
            5 -> if (!touchDisabled) {
                binding!!.loading.isVisible = true
                binding!!.videoStart.isActivated = true
                startHideTimer()
            }
            6 -> if (!touchDisabled) {
                binding!!.loading.isVisible = true
                binding!!.videoStart.isActivated = false
                cancelHideTimer()
            }
            // Returns to the cover-image layout, as resetViews does, but keeps the seek bar
            // values.
            7 -> if (!touchDisabled) {
                stopProgressUpdates()
                setTopBottomVisible(false)
                binding!!.image.isVisible = true
                binding!!.soundControl.isVisible = false
                binding!!.seekBottom.isVisible = false
                binding!!.videoStart.isActivated = false
            }
            else -> {}
        }
    }

    /**
     * Cancelling the timer here stops an earlier countdown from hiding views after the reset.
     */
    override fun resetViews() {
        updateBottomMargin()
        controlsHidden = false
        stopProgressUpdates()
        cancelHideTimer()
        binding!!.seek.progress = 0
        binding!!.seek.secondaryProgress = 0
        binding!!.seekBottom.progress = 0
        binding!!.seekBottom.secondaryProgress = 0
        binding!!.videoStart.isActivated = false
        binding!!.image.isVisible = true
        binding!!.fullScreen.setImageResource(R.drawable.ic_video_full_screen)
        binding!!.back.isVisible = false
        binding!!.loading.isVisible = false
        binding!!.error.isVisible = false
        binding!!.soundControl.isVisible = false
        binding!!.seekBottom.isVisible = false
    }

    override fun showBrightness(brightness: Int) {
        binding!!.changeBrightness.isVisible = true
        binding!!.changeBrightnessProgress.progress = brightness
    }

    override fun showSeekProgress(newPosition: Long, currentPosition: Int) {
        super.showSeekProgress(newPosition, currentPosition)
        binding!!.changePosition.isVisible = true
        // Scales newPosition by currentPosition as a percentage: 60000 at 25 gives 15000.
        val position = (newPosition * currentPosition / 100f).toLong()
        binding!!.changePositionCurrent.text = TimeUtils.formatTime(position)
        binding!!.changePositionProgress.progress = currentPosition
        // Keeps the thin bar in step with the gesture as well as the overlay.
        binding!!.seekBottom.progress = currentPosition
        binding!!.position.text = TimeUtils.formatTime(position)
    }

    override fun showVolume(volume: Int) {
        binding!!.changeVolume.isVisible = true
        binding!!.changeVolumeProgress.progress = volume
    }

    /**
     * Left empty: moving the thumb does not seek; the seek happens once, on release.
     */
    override fun onProgressChanged(seekBar: SeekBar, newPosition: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        controlListener?.onSeekStart()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // A paused or buffering-paused player gets restart() before the seek.
        if (mediaPlayer.isBufferingPaused() || mediaPlayer.isPaused()) {
            mediaPlayer.restart()
        }
        // Converts the 0 to 100 progress into a position: duration 60000 at progress 50 gives
        // 30000.
        var newPosition = (mediaPlayer.duration * seekBar.progress / 100f).toLong()
        // A drag to 100 lands exactly on the duration, and 60000 becomes 59000, so the seek stops
        // short of the end.
        if (newPosition == mediaPlayer.duration) {
            newPosition -= 1000
        }
        mediaPlayer.seekTo(newPosition)
        // Arms the countdown again so the controls hide after the drag ends.
        startHideTimer()
    }

    override fun updateProgress(position: Long, duration: Long) {
        super.updateProgress(position, duration)
        val bufferPercentage = mediaPlayer.bufferPercentage
        binding!!.seekBottom.secondaryProgress = bufferPercentage
        // Position 15000 of 60000 gives 25; with a zero duration a zero position gives NaN, which
        // converts to 0.
        binding!!.seekBottom.progress = (position * 100f / duration).toInt()
        binding!!.position.text = TimeUtils.formatTime(position)
        binding!!.duration.text = TimeUtils.formatTime(duration)
    }
    
    /**
     * A later state or tap callback can change this visibility again.
     */
    fun setBottomSeekBarVisible(visible: Boolean) {
        binding!!.seekBottom.isVisible = visible
    }

    /**
     * Each getter reads binding when called, so it returns the current views rather than copies
     * made here.
     */
    override fun getBinding(): PlayerControlViews {
        return object : PlayerControlViews {
            override fun getPlayButton(): ImageView {
                return binding!!.image
            }

            override fun getContainerView(): View {
                return binding!!.retry
            }

            override fun getProgressBar(): SeekBar {
                return binding!!.seek
            }

            override fun getCoverView(): ImageView {
                return binding!!.soundControl
            }

            override fun getBottomBar(): View {
                return binding!!.videoStart
            }
        }
    }

    override fun setTopBottomVisible(visible: Boolean) {
        binding!!.bottom.isVisible = visible
        topBottomVisibleListener?.setControlsVisible(visible)
        // Stores visible itself, so after this call a true controlsHidden means the bar is shown.
        controlsHidden = visible
        if (visible) {
            // While the player is paused or buffering-paused, a shown bar stays up until something
            // else hides it.
            if (!mediaPlayer.isPaused() && !mediaPlayer.isBufferingPaused()) {
                startHideTimer()
            }
        } else {
            cancelHideTimer()
        }
    }

    /**
     * Gets the same visibility flag and the same fade animation as the bottom bar.
     */
    private var topBottomVisibleListener: OnTopBottomVisibleListener? = null

    fun setOnTopBottomVisibleListener(lis: OnTopBottomVisibleListener?) {
        topBottomVisibleListener = lis
    }

    /**
     * Cancelling first makes every call restart the countdown from the full 2000 ms.
     */
    private fun startHideTimer() {
        cancelHideTimer()
        if (hideTimer == null) {
            // Counts down 2000 ms in 100 ms ticks.
            hideTimer = object : CountDownTimer(2000, 100) {
                // Resets whenever more than 300 ms remain, so a restarted run can fade again.
                private var animationStarted = false

                override fun onTick(millisUntilFinished: Long) {
                    // Fade the controls out during the last 300 ms
                    if (millisUntilFinished > 300) {
                        animationStarted = false
                    }
                    // Fires once per run, at the first tick with 300 ms or less left, such as 300
                    // or 200.
                    if (!animationStarted && millisUntilFinished <= 300) {
                        animationStarted = true
                        val alphaAnimation = AlphaAnimation(1f, 0f).apply {
                            duration = 300
                        }
                        // The bottom bar and the listener get the same animation instance, so they
                        // fade together.
                        binding!!.bottom.animation = alphaAnimation
                        topBottomVisibleListener?.let {
                            it.applyHideAnimation(alphaAnimation)
                        }
                    }
                }

                // Hides the bar, then shows the sound control and the thin seek bar in its place.
                override fun onFinish() {
                    animationStarted = false
                    setTopBottomVisible(false)
                    if (soundControlEnabled) {
                        binding!!.soundControl.isVisible = true
                    }
                    binding!!.seekBottom.isVisible = true
                }
            }
        }
        hideTimer!!.start()
    }

    private fun cancelHideTimer() {
        hideTimer?.cancel()
    }

    override fun hideBrightnessOverlay() {
        binding!!.changeBrightness.isVisible = false
    }

    override fun hideSeekOverlay() {
        binding!!.changePosition.isVisible = false
    }

    override fun hideVolumeOverlay() {
        binding!!.changeVolume.isVisible = false
    }

    /**
     * Zero turns off margin handling in updateBottomMargin.
     */
    @JvmField
    var bottomMarginPx = 0

    /** Whether the centre play icon is shown; the media viewer turns it off and hides the icon. */
    @JvmField
    var showPlayIcon = true

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    fun updateBottomMargin() {
        // With zero the existing margin is left as it is, even in full screen.
        if (bottomMarginPx == 0) return

        val params = binding!!.bottom.layoutParams as RelativeLayout.LayoutParams
        // The null-safe compare treats a missing player as not full screen.
        if (mediaPlayer?.isFullScreen() == true) {
            params.bottomMargin = 0
        } else {
            params.bottomMargin = bottomMarginPx
        }
        // The params are assigned back so the new margin takes effect; setLayoutParams requests a
        // layout.
        binding!!.bottom.layoutParams = params
    }
    /**
     * Implemented by the owner of views that must show, hide and fade along with the bottom bar.
     */
    interface OnTopBottomVisibleListener {
        fun setControlsVisible(visible: Boolean);
        fun applyHideAnimation(animation: Animation);
    }
}
