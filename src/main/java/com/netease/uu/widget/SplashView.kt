/*
 * Shows a splash screen for a SplashScreenConfig, using either a cached video or a cached image,
 * with an optional tappable button image and a skip or countdown label. init picks the path. A
 * cached video is taken first; otherwise a non-empty imgUrl is used. Bitmaps are read only from
 * Glide's cache, at the laid-out size of their target view, so loading waits for layout when
 * needed. Once media is ready, configWhenVideoOrImageReady wires the button and calls setSkip,
 * which may start the countdown timer. Cache misses, recycled bitmaps and timer expiry all end in
 * onPlayComplete on the listener, and release() must be called to cancel the timer.
 */
package com.netease.uu.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.CountDownTimer
import android.text.Spannable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.netease.sj.R
import com.netease.uu.common.databinding.LayoutSplashBinding
import com.netease.uu.model.SplashScreenConfig
import app.image.FileHtmlUtils
import app.imaging.SplashFiles
import listener.ViewClickListener
import videoplayer.ScaleType
import spans.ColoredText
import richtext.SpannableBuilder
import util.DataChecks
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * All state lives on the UI thread: the inflated binding, a flag set only on the video path, and a
 * timer created only for image splashes.
 */
class SplashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * No-op base for callbacks, so callers override only what they need; onPlayComplete is the
     * single end signal for success and for every failure path.
     */
    open class SimpleSplashLoadingListener {
        open fun onPlayStarted() {}

        open fun onPlayFailed() {}

        open fun onPlayComplete() {}

        open fun onPreLoading() {}

        open fun onSkipClick(v: View) {}

        open fun onContentClick(v: View, action: String?) {}
    }

    /**
     * Inflated with this view as parent, so the layout's children are attached directly into this
     * LinearLayout.
     */
    @JvmField
    internal val binding: LayoutSplashBinding =
        LayoutSplashBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set to true only on the video path, just before configWhenVideoOrImageReady, so setSkip and
     * startVideo can tell a video splash from an image splash.
     */
    private var isVideoPrepared: Boolean = false

    /**
     * Created by setSkip for image splashes only; for videos setSkip returns before creating it,
     * so it stays null.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Cleared by release(), after which every callback in this class becomes a no-op.
     */
    var onSplashLoadingListener: SplashView.SimpleSplashLoadingListener? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // Sizes the status bar spacer to the top system inset so content starts below the system
        // status bar; the insets are returned unconsumed.
        binding.statusBar.setOnApplyWindowInsetsListener { _, insets ->
            binding.statusBar.layoutParams.height = insets.systemWindowInsetTop
            insets
        }
    }

    /**
     * Fire-and-forget download into Glide's disk cache, so a later cache-only load can succeed;
     * the returned future is dropped.
     */
    internal fun cacheImage(imgUrl: String) {
        Glide.with(context).downloadOnly().load(imgUrl).submit()
    }

    /**
     * Shared final step of every path, run once the media and any button bitmap are in place.
     */
    internal fun configWhenVideoOrImageReady(screenConfig: SplashScreenConfig) {
        // init hides bottomImage for ads while loading; it is shown again only here, once content
        // is ready.
        if (screenConfig.isAd()) {
            binding.bottomImage.visibility = VISIBLE
        }
        binding.jump.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                onSplashLoadingListener?.onContentClick(v, screenConfig.jumpUrl)
            }
        })
        // isVideoPrepared is true only on the video path, so this chooses the plain skip label for
        // videos and the countdown for images.
        setSkip(screenConfig.displayDuration, screenConfig.skipable, isVideoPrepared)
    }

    /**
     * Builds "<time> <value>" with the number in splash_time colour and the label in white, both
     * at size 14; getTime(3, label) yields "3" + " " + label.
     */
    private fun getTime(time: Int, value: String): Spannable {
        val valueSpan = ColoredText(value)
        valueSpan.color = ContextCompat.getColor(context, R.color.white)
        valueSpan.size = 14f
        val timeSpan = ColoredText(time.toString())
        timeSpan.color = ContextCompat.getColor(context, R.color.splash_time)
        timeSpan.size = 14f
        val spanBuilder = SpannableBuilder(null)
        spanBuilder.append(timeSpan)
        spanBuilder.append(" ")
        spanBuilder.append(valueSpan)
        return spanBuilder.build()
    }

    /**
     * Configures the player muted, non-looping and without auto-start, so playback waits for
     * startVideo.
     */
    internal fun initVideo(uri: Uri) {
        binding.splashVideo.run {
            this.uri = uri
            headers = null
            setLooping(false)
            setStopOtherAudio(false)
            setVolume(0)
            autoStart = false
            setScalableType(ScaleType.CENTER_CROP)

            visibility = VISIBLE
            setOnPlayStateChangeListener(SplashPlayerListener(this@SplashView))
        }

        // Grabs a still frame at 100 microseconds and shows it in splashImage, so a picture is
        // visible before playback begins.
        MediaMetadataRetriever().run {
            try {
                setDataSource(context, uri)
                val frame = getFrameAtTime(100)
                binding.splashImage.visibility = VISIBLE
                binding.splashImage.setImageBitmap(frame)
            } finally {
                // Runs even if setDataSource or frame extraction throws, so the retriever is
                // always freed; the exception still propagates to the caller.
                release()
            }
        }
    }

    /**
     * Loads a bitmap only from Glide's cache at the given size and hands it to listener; a null
     * URL ends the splash at once through onPlayComplete.
     */
    internal fun loadCachedImage(
        imgUrl: String?,
        width: Int,
        height: Int,
        listener: (Bitmap) -> Unit
    ) {
        if (imgUrl == null) {
            onSplashLoadingListener?.onPlayComplete()
            return
        }
        Glide.with(context)
            .asBitmap()
            .load(imgUrl)
            .override(width, height)
            .onlyRetrieveFromCache(true)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(bitmap: Drawable?) {}

                // Cache miss: start a download so the next launch can use it, and end this splash
                // now rather than waiting for the network.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    cacheImage(imgUrl)
                    onSplashLoadingListener?.onPlayComplete()
                }

                // A recycled bitmap can't be drawn, so it is treated like a miss and the splash
                // ends.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    if (!resource.isRecycled) {
                        listener(resource)
                    } else {
                        onSplashLoadingListener?.onPlayComplete()
                    }
                }
            })
    }

    /**
     * Three cases: video (clickable plain label, no timer), skippable image (clickable countdown)
     * and non-skippable image (countdown that ignores taps).
     */
    private fun setSkip(duration: Int, skip: Boolean, isVideo: Boolean) {
        binding.splashSkip.visibility = VISIBLE
        if (skip || isVideo) {
            binding.splashSkip.setBackgroundResource(R.drawable.bg_splash_screen_skip)
            binding.splashSkip.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View) {
                    // Stops a playing video and hides it before reporting the skip, so it doesn't
                    // keep running behind whatever the listener shows next.
                    if (binding.splashVideo.isPlaying()) {
                        binding.splashVideo.pause()
                        binding.splashVideo.visibility = INVISIBLE
                    }
                    onSplashLoadingListener?.onSkipClick(v)
                }
            })
            if (isVideo) {
                // Videos show a plain skip label without a countdown
                binding.splashSkip.text = context.getString(R.string.splash_skip_template)
                return
            } else {
                val skipText = context.getString(R.string.splash_skip_template)
                binding.splashSkip.text = getTime(duration, skipText)
            }
        } else {
            // Not skippable: the time template is shown, the click listener is removed and the
            // unclickable background is set.
            val countDownTime = context.getString(R.string.splash_time_template)
            binding.splashSkip.text = getTime(duration, countDownTime)
            binding.splashSkip.setOnClickListener(null)
            binding.splashSkip.setBackgroundResource(R.drawable.bg_splash_screen_skip_unclickable)
        }

        // duration * 1000L is computed as a Long, so large durations can't overflow Int; the timer
        // ticks once per second.
        countDownTimer = object : CountDownTimer(duration * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (context == null) return
                if (skip) {
                    // Integer division truncates, so 2999 ms remaining shows as 2.
                    val skipValue = (millisUntilFinished / 1000).toInt()
                    val value = context.getString(R.string.splash_skip_template)
                    binding.splashSkip.text = getTime(skipValue, value)
                } else {
                    val timeValue = (millisUntilFinished / 1000).toInt()
                    val value = context.getString(R.string.splash_time_template)
                    binding.splashSkip.text = getTime(timeValue, value)
                }
            }

            // Forces the label to 0 and then signals the end of the image splash; this is the
            // normal finish for images.
            override fun onFinish() {
                if (context == null) return
                if (skip) {
                    val value = context.getString(R.string.splash_skip_template)
                    binding.splashSkip.text = getTime(0, value)
                } else {
                    val value = context.getString(R.string.splash_time_template)
                    binding.splashSkip.text = getTime(0, value)
                }
                onSplashLoadingListener?.onPlayComplete()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Starts playback only after init marked the video prepared, otherwise it ends the splash;
     * countDownTimer is null on the video path, so its start call does nothing there.
     */
    internal fun startVideo() {
        if (isVideoPrepared) {
            onSplashLoadingListener?.onPreLoading()
            binding.splashVideo.start()
            countDownTimer?.start()
        } else {
            onSplashLoadingListener?.onPlayComplete()
        }
    }

    /**
     * Entry point; it must be called after onSplashLoadingListener is set, because callbacks can
     * fire synchronously from here. If neither a cached video nor an imgUrl applies, it returns
     * without calling the listener.
     */
    fun init(config: SplashScreenConfig) {
        // The URI is built only when the video file is already cached; an uncached video never
        // downloads here and falls through to the image path.
        val uri = if (SplashFiles.isSplashCached(config.videoUrl))
            FileHtmlUtils.getFileUri(SplashFiles.getSplashFile(config.videoUrl))
        else null

        if (config.videoUrl != null) {
            if (config.isAd()) {
                binding.bottomImage.visibility = INVISIBLE
            }
            // Video path: every branch below returns, so the image path is skipped.
            if (SplashFiles.isSplashCached(config.videoUrl) && uri != null) {
                // A button is used only when DataChecks.allNotEmpty passes for both buttonUrl and
                // jumpUrl.
                if (DataChecks.allNotEmpty(config.buttonUrl, config.jumpUrl)) {
                    // Before layout, or with a layout pending, the view's width and height aren't
                    // final, so loading waits for the next layout pass to get the real size.
                    if (!ViewCompat.isLaidOut(binding.jump) || binding.jump.isLayoutRequested) {
                        binding.jump.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View, left: Int, top: Int, right: Int,
                                bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                            ) {
                                // Removed first, so the load runs once even if the view is laid
                                // out again.
                                binding.jump.removeOnLayoutChangeListener(this)
                                loadCachedImage(
                                    config.buttonUrl,
                                    v.width,
                                    v.height
                                ) { jumpBitmap: Bitmap ->
                                    onSplashLoadingListener?.onPreLoading()
                                    onSplashLoadingListener?.onPlayStarted()
                                    initVideo(uri)
                                    binding.jump.visibility = VISIBLE
                                    binding.jump.setImageBitmap(jumpBitmap)
                                    // The flag must be set before configWhenVideoOrImageReady and
                                    // startVideo: the first picks the plain skip label from it,
                                    // and the second would otherwise end the splash.
                                    isVideoPrepared = true
                                    configWhenVideoOrImageReady(config)
                                    startVideo()
                                }
                            }
                        })
                    } else {
                        loadCachedImage(
                            config.buttonUrl,
                            binding.jump.width,
                            binding.jump.height
                        ) { jumpBitmap: Bitmap ->
                            onSplashLoadingListener?.onPreLoading()
                            onSplashLoadingListener?.onPlayStarted()
                            initVideo(uri)
                            binding.jump.visibility = VISIBLE
                            binding.jump.setImageBitmap(jumpBitmap)
                            isVideoPrepared = true
                            configWhenVideoOrImageReady(config)
                            startVideo()
                        }
                    }
                } else {
                    // Video without a button: the flow is the same, without waiting for any
                    // layout.
                    onSplashLoadingListener?.onPreLoading()
                    onSplashLoadingListener?.onPlayStarted()
                    initVideo(uri)
                    isVideoPrepared = true
                    configWhenVideoOrImageReady(config)
                    startVideo()
                }
                return
            }
        }
        // Image path, reached when no cached video is available. The main image loads first, then
        // any button image, and both are set together so they appear at once.
        if (DataChecks.isNotEmpty(config.imgUrl)) {
            if (config.isAd()) {
                binding.bottomImage.visibility = INVISIBLE
            }
            // Same layout wait as for the button, since splashImage's size decides the requested
            // bitmap size.
            if (!ViewCompat.isLaidOut(binding.splashImage) || binding.splashImage.isLayoutRequested) {
                binding.splashImage.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int,
                        bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        binding.splashImage.removeOnLayoutChangeListener(this)
                        loadCachedImage(
                            config.imgUrl,
                            v.width,
                            v.height
                        ) { imgBitmap: Bitmap ->
                            if (DataChecks.allNotEmpty(config.buttonUrl, config.jumpUrl)) {
                                // A nested wait for the button's layout; either bitmap missing
                                // from cache ends the splash through onPlayComplete before
                                // anything is shown.
                                if (!ViewCompat.isLaidOut(binding.jump) || binding.jump.isLayoutRequested) {
                                    binding.jump.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                                        override fun onLayoutChange(
                                            v: View, left: Int, top: Int, right: Int,
                                            bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                                        ) {
                                            binding.jump.removeOnLayoutChangeListener(this)
                                            loadCachedImage(
                                                config.buttonUrl,
                                                v.width,
                                                v.height
                                            ) { jumpBitmap: Bitmap ->
                                                onSplashLoadingListener?.onPreLoading()
                                                onSplashLoadingListener?.onPlayStarted()
                                                // The main bitmap is applied only inside the button
                                                // callback, so nothing appears until both images
                                                // have loaded.
                                                binding.splashImage.setImageBitmap(imgBitmap)
                                                binding.jump.visibility = VISIBLE
                                                binding.jump.setImageBitmap(jumpBitmap)
                                                configWhenVideoOrImageReady(config)
                                            }
                                        }
                                    })
                                } else {
                                    loadCachedImage(
                                        config.buttonUrl,
                                        binding.jump.width,
                                        binding.jump.height
                                    ) { jumpBitmap: Bitmap ->
                                        onSplashLoadingListener?.onPreLoading()
                                        onSplashLoadingListener?.onPlayStarted()
                                        binding.splashImage.setImageBitmap(imgBitmap)
                                        binding.jump.visibility = VISIBLE
                                        binding.jump.setImageBitmap(jumpBitmap)
                                        configWhenVideoOrImageReady(config)
                                    }
                                }
                            } else {
                                onSplashLoadingListener?.onPreLoading()
                                onSplashLoadingListener?.onPlayStarted()
                                binding.splashImage.setImageBitmap(imgBitmap)
                                configWhenVideoOrImageReady(config)
                            }
                        }
                    }
                })
            } else {
                // splashImage is already laid out, so its current size is used directly; the
                // nested steps match the deferred branch above.
                loadCachedImage(
                    config.imgUrl,
                    binding.splashImage.width,
                    binding.splashImage.height
                ) { imgBitmap: Bitmap ->
                    if (DataChecks.allNotEmpty(config.buttonUrl, config.jumpUrl)) {
                        if (!ViewCompat.isLaidOut(binding.jump) || binding.jump.isLayoutRequested) {
                            binding.jump.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View, left: Int, top: Int, right: Int,
                                    bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                                ) {
                                    binding.jump.removeOnLayoutChangeListener(this)
                                    loadCachedImage(
                                        config.buttonUrl,
                                        v.width,
                                        v.height
                                    ) { jumpBitmap: Bitmap ->
                                        onSplashLoadingListener?.onPreLoading()
                                        onSplashLoadingListener?.onPlayStarted()
                                        binding.splashImage.setImageBitmap(imgBitmap)
                                        binding.jump.visibility = VISIBLE
                                        binding.jump.setImageBitmap(jumpBitmap)
                                        configWhenVideoOrImageReady(config)
                                    }
                                }
                            })
                        } else {
                            loadCachedImage(
                                config.buttonUrl,
                                binding.jump.width,
                                binding.jump.height
                            ) { jumpBitmap: Bitmap ->
                                onSplashLoadingListener?.onPreLoading()
                                onSplashLoadingListener?.onPlayStarted()
                                binding.splashImage.setImageBitmap(imgBitmap)
                                binding.jump.visibility = VISIBLE
                                binding.jump.setImageBitmap(jumpBitmap)
                                configWhenVideoOrImageReady(config)
                            }
                        }
                    } else {
                        onSplashLoadingListener?.onPreLoading()
                        onSplashLoadingListener?.onPlayStarted()
                        binding.splashImage.setImageBitmap(imgBitmap)
                        configWhenVideoOrImageReady(config)
                    }
                }
            }
        }
    }

    /**
     * Frees the video player when the view leaves the window; the timer and listener are left for
     * release().
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (binding.splashVideo.isPlaying()) {
            binding.splashVideo.pause()
        }
        binding.splashVideo.release()
    }

    /**
     * Dropping the listener first and then cancelling the timer means no later onTick or onFinish
     * can report completion through this view.
     */
    fun release() {
        onSplashLoadingListener = null
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
