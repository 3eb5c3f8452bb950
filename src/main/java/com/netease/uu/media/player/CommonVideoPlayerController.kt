/*
 * Base class for video player controls. It treats playbackInfo as a VideoPlayer and drives it
 * through views that the subclass's getBinding supplies. setupClickListeners makes the container
 * play, the cover toggle mute and the bottom bar call togglePlayback. togglePlayback checks
 * connectivity and the mobile-network preference before choosing an action by player state.
 * Network changes pause playback, progress updates refresh the bar, and controlListener hears
 * about volume and play/pause actions.
 */
package com.netease.uu.media.player

import android.content.Context
import android.view.View
import com.netease.sj.R
import com.netease.uu.dialog.UUAlertDialog
import com.netease.uu.media.player.widget.VideoPlayer
import com.netease.uu.utils.setClickHandler
import com.netease.uu.utils.setPressedAlpha
import com.netease.uu.widget.UUToast
import app.image.AppPrefs
import app.image.NetworkMonitor2
import util.NetworkUtil
import videoplayer.CancelDismissListener
import videoplayer.ClickFlagResetListener
import videoplayer.PlayerControlViews
import videoplayer.ViewClickDelegate

abstract class CommonVideoPlayerController(context: Context) : VideoPlayerController(context) {
    /**
     * Read by updateControlsVisibility: true hides the top and bottom bars, false shows them.
     */
    @JvmField
    var controlsHidden: Boolean = false
    /**
     * Optional; when it is null, actions run without callbacks.
     */
    @JvmField
    var controlListener: ControlListener? = null

    abstract fun getBinding(): PlayerControlViews
    abstract fun setTopBottomVisible(visible: Boolean)

    /** The player this controller is attached to. */
    val mediaPlayer: VideoPlayer
        get() = playbackInfo as VideoPlayer

    // The touch gestures' overlays (seek, brightness, volume) and the display mode: controllers
    // without such views leave these empty.
    override fun setControlsEnabled(enabled: Boolean) {
        // touchDisabled holds the inverse of the requested state.
        touchDisabled = !enabled
    }

    override fun onModeChanged(mode: Int) {}
    override fun showSeekProgress(duration: Long, progress: Int) {}
    override fun hideSeekOverlay() {}
    override fun showBrightness(brightness: Int) {}
    override fun hideBrightnessOverlay() {}
    override fun showVolume(volume: Int) {}
    override fun hideVolumeOverlay() {}

    /** Dims the view to half while it is pressed. */
    fun bindPressFeedback(view: View) = view.setPressedAlpha(0.5f)

    /**
     * Not cached: every use calls getBinding again, so each access sees whatever that method
     * returns at that moment.
     */
    private val _binding: PlayerControlViews
        get() = getBinding()

    open fun updateControlsVisibility() {
        // Acts only in the playing, buffering, paused or completed states; in any other state the
        // bars keep their visibility.
        if ((playbackInfo as VideoPlayer).isPlaying || (playbackInfo as VideoPlayer).isBuffering || (playbackInfo as VideoPlayer).isPaused || (playbackInfo as VideoPlayer).isCompleted) {
            setTopBottomVisible(!controlsHidden)
        }
    }

    open fun onPlayStateChanged(state: Int) {}
    open fun onBufferingStart() {}
    open fun onBufferingUpdate(percent: Int) {}

    open fun play() {}
    override fun setLength(duration: Long) {}
    open fun onSpeedChanged(speed: Int) {}

    open fun onProgressChanged(position: Long, percent: Int) {
        // Only the primary progress changes here; the buffered secondary progress is set by
        // updateProgress.
        _binding.progressBar.progress = percent
    }

    override fun updateProgress(position: Long, duration: Long) {
        val cachedProgress = playbackInfo.getBufferPercentage()
        _binding.progressBar.apply {
            // Float math keeps the fraction: position 30000 of duration 120000 gives 25. A zero
            // duration with a position above zero yields Infinity, which toInt turns into
            // Int.MAX_VALUE.
            progress = (position * 100f / duration).toInt()
            secondaryProgress = cachedProgress
        }
    }

    final override fun onNetworkStateChanged(connected: Boolean) {
        // Losing the network pauses a playing or paused video. Regaining it while
        // NetworkMonitor2.lastConnected is false also pauses, unless play_video_mobile_network is
        // set; that preference defaults to false.
        if (!connected && ((playbackInfo as VideoPlayer).isPlaying || (playbackInfo as VideoPlayer).isPaused)) {
            (playbackInfo as VideoPlayer).pause()
        } else if (connected && !NetworkMonitor2.lastConnected && !AppPrefs.getPrefs().getBoolean("play_video_mobile_network", false)) {
            (playbackInfo as VideoPlayer).pause()
        }
    }

    open fun onVideoSizeChanged() {}
    open fun onPrepared() {}

    open fun setupClickListeners() {
        isClickable = true

        // Container click - play video
        _binding.containerView.setClickHandler {
            (playbackInfo as VideoPlayer).play()
        }

        // Volume click
        _binding.coverView.setClickHandler {
            // Either branch flips mute, swaps the icon and notifies the listener.
            if ((playbackInfo as VideoPlayer).muted) {
                unmute()
                controlListener?.onVolumeChanged()
            } else {
                mute()
                controlListener?.onVolumeChanged()
            }
        }

        // Player control click - toggle play/pause
        _binding.bottomBar.setClickHandler { togglePlayback() }
    }

    override fun setImageResource(resId: Int) {
        _binding.playButton.setImageResource(resId)
    }

    // Volume control methods
    open fun mute() {
        // The muted flag and the icon change even when the underlying mediaPlayer is null; only
        // the volume call is skipped.
        val player = (playbackInfo as VideoPlayer)
        player.muted = true
        player.mediaPlayer?.setVolume(0f, 0f)
        _binding.coverView.setImageResource(R.drawable.btn_sound_off)
    }

    open fun unmute() {
        val player = (playbackInfo as VideoPlayer)
        player.muted = false
        player.mediaPlayer?.setVolume(1f, 1f)
        _binding.coverView.setImageResource(R.drawable.btn_sound_on)
    }

    // Play toggle method
    fun togglePlayback() {
        // && binds before ||, so playback goes ahead when the player is neither idle nor in error,
        // or when the network is connected; an idle player while offline gets the toast.
        if (!(playbackInfo as VideoPlayer).isIdle && !(playbackInfo as VideoPlayer).isError || NetworkUtil.isNetworkConnected(context)) {
            val parentView = _binding.bottomBar

            // Check mobile network
            val isTemporaryHidden = playbackInfo != null &&
                    ((playbackInfo as VideoPlayer).isIdle || (playbackInfo as VideoPlayer).isBuffering || (playbackInfo as VideoPlayer).isCompleted || (playbackInfo as VideoPlayer).isError) &&
                    !AppPrefs.getPrefs().getBoolean("play_video_mobile_network", false) &&
                    NetworkUtil.isNetworkConnected(context) && NetworkMonitor2.isMetered
            if (isTemporaryHidden) {
                UUAlertDialog(context).apply {
                    setMessage(R.string.video_play_4g_tips)
                    setNegativeButton(R.string.carry_on, ViewClickDelegate(parentView))
                    setPositiveButton(R.string.cancel, ClickFlagResetListener())
                    setOnCancelListener(CancelDismissListener.instance)
                }.show()
                // Returns without touching the player; the dialog's buttons decide what follows.
                return
            }

            // On a metered network that passed the check above, play() runs instead of the state
            // switch, and in this class play() does nothing, so only an override acts here. On
            // other networks the first matching state picks the action below, and no match does
            // nothing.
            if (NetworkMonitor2.isMetered) {
                play()
                return
            }

            when {
                (playbackInfo as VideoPlayer).isIdle -> {
                    (playbackInfo as VideoPlayer).start()
                    controlListener?.onPlayToggled()
                }
                (playbackInfo as VideoPlayer).isPlaying -> {
                    (playbackInfo as VideoPlayer).pause()
                    controlListener?.onPauseRequested()
                }
                (playbackInfo as VideoPlayer).isPaused -> {
                    (playbackInfo as VideoPlayer).restart()
                    controlListener?.onPlayStarted()
                }
                (playbackInfo as VideoPlayer).isBuffering || (playbackInfo as VideoPlayer).isCompleted -> {
                    (playbackInfo as VideoPlayer).play()
                    controlListener?.onPlayStarted()
                }
                (playbackInfo as VideoPlayer).isError -> {
                    (playbackInfo as VideoPlayer).play()
                    controlListener?.onPlayToggled()
                }
            }
        } else {
            // Reached only when the player is idle or in error and there is no network.
            UUToast.display(R.string.network_unavailable_check)
        }
    }

    /**
     * Set player control listener
     */
    fun setOnControlListener(listener: ControlListener?) {
        controlListener = listener
    }

    /**
     * Player control listener interface
     */
    interface ControlListener {
        /**
         * This class itself calls only onPlayToggled, onPlayStarted, onPauseRequested and
         * onVolumeChanged.
         */
        fun onStart()
        fun onPlayStarted()
        fun onPause()
        fun onPauseRequested()
        fun onPlayToggled()
        fun onStop()
        fun onReset()
        fun onComplete()
        fun onError()
        fun onVolumeChanged()
        fun onSeek()
        fun onSeekStart()
    }
}
