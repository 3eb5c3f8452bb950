package com.netease.uu.media.player.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;

import com.netease.uu.media.player.VideoPlayerController;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import videoplayer.PlaybackInfo;
import videoplayer.ScaleType;
import videoplayer.Size2;
import videoplayer.ZoomMatrixHelper;

/**
 * The app's video view: a container holding the picture (a TextureView) and the controller, over
 * an IMediaPlayer. It walks the states below and tells its controller of each state and display
 * mode change; the controller's touch handling reads and seeks through it as a PlaybackInfo.
 */
public class VideoPlayer extends FrameLayout implements PlaybackInfo, TextureView.SurfaceTextureListener {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    public static final int MODE_NORMAL = 10;
    public static final int MODE_FULL_SCREEN = 11;
    public static final int MODE_TINY_WINDOW = 12;

    public final Context context;
    public final Activity activity;
    public final FrameLayout container;
    public final TextureView rotatableView;
    public VideoPlayerController controller;
    public IMediaPlayer mediaPlayer;
    public Surface surface;
    public Uri uri;
    public Map<String, String> headers;
    public int currentState = STATE_IDLE;
    public int currentMode = MODE_NORMAL;
    public boolean muted;
    public boolean looping;
    public int bufferPercentage;
    /** Where playback starts once prepared (a remembered position); 0 starts at the beginning. */
    public long skipPosition;
    private final AudioManager audioManager;
    /** Told of each state change, beside the controller. */
    public Listener playStateListener;
    /** Opens the video as soon as the picture's surface is ready, without a start() call. */
    public boolean autoStart;
    /** Takes the audio focus from other apps when the video opens. */
    public boolean stopOtherAudio;
    /** Null leaves the picture stretched over the view. */
    public ScaleType scaleType;
    public Size2 videoSize;

    /** Hears the player's states (the STATE_ constants) with the video's duration in ms. */
    public interface Listener {
        void onPlayStateChanged(long duration, int playState);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.activity = findActivity(context);
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rotatableView = new TextureView(context);
        rotatableView.setSurfaceTextureListener(this);
        container.addView(rotatableView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setOnPlayStateChangeListener(Listener listener) {
        playStateListener = listener;
    }

    public void setStopOtherAudio(boolean stopOtherAudio) {
        this.stopOtherAudio = stopOtherAudio;
    }

    public void setScalableType(ScaleType type) {
        scaleType = type;
        applyScale();
    }

    /** Sets the picture's matrix for the scale type once the view and the video have a size. */
    private void applyScale() {
        if (scaleType == null) {
            rotatableView.setTransform(null);
            return;
        }
        if (videoSize == null || rotatableView.getWidth() == 0 || rotatableView.getHeight() == 0) {
            return;
        }
        Size2 frame = new Size2(rotatableView.getWidth(), rotatableView.getHeight());
        // Pivot 5 is the centre of the view.
        Matrix matrix = new ZoomMatrixHelper(frame, videoSize).getFillMatrix(5);
        rotatableView.setTransform(matrix);
    }

    public void setController(VideoPlayerController controller) {
        if (this.controller != null) {
            container.removeView(this.controller);
        }
        this.controller = controller;
        controller.resetViews();
        controller.setVideoPlayer(this);
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public VideoPlayerController getController() {
        return controller;
    }

    public void setPlayerBackgroundResource(@DrawableRes int resId) {
        container.setBackgroundResource(resId);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /** Remembered positions are kept per video, so the key is the video's address. */
    public String getKey() {
        return uri == null ? "" : uri.toString();
    }

    public void setSkipPosition(long position) {
        skipPosition = position;
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** Takes over another view's player as it is (the shared-element hand-over to the viewer). */
    public void setShareMediaPlayer(VideoPlayer other) {
        mediaPlayer = other.mediaPlayer;
        currentState = other.currentState;
        bufferPercentage = other.bufferPercentage;
        muted = other.muted;
        if (mediaPlayer != null) {
            listen(mediaPlayer);
        }
        onStateChanged(currentState);
    }

    /** Shows the picture of a taken-over player on this view's surface. */
    public void attach() {
        if (mediaPlayer != null && surface != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    /**
     * Lets go of a player handed back to another view (setShareMediaPlayer on that view, then its
     * attach): this view no longer draws or holds it, so releasing this view leaves it playing there.
     */
    public void releaseDisplay() {
        mediaPlayer = null;
    }

    /** Opens the video and starts it once prepared; only from idle, an error or the end. */
    public void start() {
        if (currentState != STATE_IDLE && currentState != STATE_ERROR && currentState != STATE_COMPLETED) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new IjkMediaPlayer();
        listen(mediaPlayer);
        mediaPlayer.setLooping(looping);
        if (muted) {
            mediaPlayer.setVolume(0f, 0f);
        }
        if (stopOtherAudio) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        try {
            mediaPlayer.setDataSource(context.getApplicationContext(), uri, headers);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
            onStateChanged(STATE_PREPARING);
        } catch (Exception e) {
            onStateChanged(STATE_ERROR);
        }
    }

    private void listen(IMediaPlayer player) {
        player.setOnPreparedListener(mp -> {
            onStateChanged(STATE_PREPARED);
            mp.start();
            if (skipPosition != 0) {
                mp.seekTo(skipPosition);
                skipPosition = 0;
            }
            onStateChanged(STATE_PLAYING);
        });
        player.setOnCompletionListener(mp -> onStateChanged(STATE_COMPLETED));
        player.setOnBufferingUpdateListener((mp, percent) -> bufferPercentage = percent);
        player.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> {
            videoSize = new Size2(width, height);
            applyScale();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            onStateChanged(STATE_ERROR);
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                onStateChanged(currentState == STATE_PAUSED || currentState == STATE_BUFFERING_PAUSED
                        ? STATE_BUFFERING_PAUSED : STATE_BUFFERING_PLAYING);
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (currentState == STATE_BUFFERING_PLAYING) {
                    onStateChanged(STATE_PLAYING);
                } else if (currentState == STATE_BUFFERING_PAUSED) {
                    onStateChanged(STATE_PAUSED);
                }
            } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
                rotatableView.setRotation(extra);
            }
            return true;
        });
    }

    /** Plays from any state: opens an idle, failed or finished video, resumes a paused one. */
    public void play() {
        if (isIdle() || isError() || isCompleted()) {
            start();
        } else {
            restart();
        }
    }

    /** Continues a paused video; a finished or failed one is opened again. */
    public void restart() {
        if (currentState == STATE_PAUSED) {
            mediaPlayer.start();
            onStateChanged(STATE_PLAYING);
        } else if (currentState == STATE_BUFFERING_PAUSED) {
            mediaPlayer.start();
            onStateChanged(STATE_BUFFERING_PLAYING);
        } else if (currentState == STATE_COMPLETED || currentState == STATE_ERROR) {
            start();
        }
    }

    public void resume() {
        restart();
    }

    public void pause() {
        if (currentState == STATE_PLAYING) {
            mediaPlayer.pause();
            onStateChanged(STATE_PAUSED);
        } else if (currentState == STATE_BUFFERING_PLAYING) {
            mediaPlayer.pause();
            onStateChanged(STATE_BUFFERING_PAUSED);
        }
    }

    /** Stops a video that is still loading: buffering pauses, preparing gives the player up. */
    public void pauseLoading() {
        if (isBuffering()) {
            pause();
        } else if (isPreparing()) {
            release();
        }
    }

    public void seekTo(long position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    /** Gives the player up and returns to idle in the normal mode. */
    public void release() {
        if (isFullScreen()) {
            exitFullScreen();
        } else if (isTinyWindow()) {
            exitTinyWindow();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        bufferPercentage = 0;
        onStateChanged(STATE_IDLE);
        if (controller != null) {
            controller.resetViews();
        }
    }

    public void onStateChanged(int state) {
        currentState = state;
        if (controller != null) {
            controller.onStateChanged(state);
        }
        if (playStateListener != null) {
            playStateListener.onPlayStateChanged(getDuration(), state);
        }
    }

    /** Moves the picture and controller over the whole window. */
    public void enterFullScreen() {
        if (currentMode == MODE_FULL_SCREEN || activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        ((ViewGroup) container.getParent()).removeView(container);
        content.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setMode(MODE_FULL_SCREEN);
    }

    /** Puts the picture back into this view; false when it was not full screen. */
    public boolean exitFullScreen() {
        if (currentMode != MODE_FULL_SCREEN) {
            return false;
        }
        backIntoView();
        return true;
    }

    public boolean exitTinyWindow() {
        if (currentMode != MODE_TINY_WINDOW) {
            return false;
        }
        backIntoView();
        return true;
    }

    private void backIntoView() {
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != this) {
            if (parent != null) {
                parent.removeView(container);
            }
            addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setMode(MODE_NORMAL);
    }

    private void setMode(int mode) {
        currentMode = mode;
        if (controller != null) {
            controller.onModeChanged(mode);
        }
    }

    public void mute() {
        muted = true;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0f, 0f);
        }
    }

    public void sound() {
        muted = false;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(1f, 1f);
        }
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isIdle() {
        return currentState == STATE_IDLE;
    }

    public boolean isPreparing() {
        return currentState == STATE_PREPARING;
    }


    public boolean isBufferingPlaying() {
        return currentState == STATE_BUFFERING_PLAYING;
    }

    public boolean isBufferingPaused() {
        return currentState == STATE_BUFFERING_PAUSED;
    }

    public boolean isBuffering() {
        return isBufferingPlaying() || isBufferingPaused();
    }

    public boolean isPlaying() {
        return currentState == STATE_PLAYING;
    }

    public boolean isPaused() {
        return currentState == STATE_PAUSED;
    }

    /** Paused by the user or paused while buffering: the states resume() picks up again. */
    public boolean shouldResume() {
        return isPaused() || isBufferingPaused();
    }

    public boolean isError() {
        return currentState == STATE_ERROR;
    }

    public boolean isCompleted() {
        return currentState == STATE_COMPLETED;
    }

    public boolean isFullScreen() {
        return currentMode == MODE_FULL_SCREEN;
    }

    public boolean isTinyWindow() {
        return currentMode == MODE_TINY_WINDOW;
    }

    public boolean isNormal() {
        return currentMode == MODE_NORMAL;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void setVolume(int volume) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        attach();
        applyScale();
        if (autoStart && uri != null && isIdle()) {
            start();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        applyScale();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (surface != null) {
            surface.release();
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
