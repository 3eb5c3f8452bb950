/*
 * Keeps one process-wide manager that tracks the active VideoPlayer, queues preloads by key
 * through its downloader and remembers play positions. setCurrentPlayer is the hand-over point: it
 * saves the outgoing player's position, releases that player and seeds the incoming one with any
 * saved position. Positions and keys live in small LRU caches, so old entries drop out silently.
 */
package videoplayer;

import android.util.LruCache;

import com.netease.uu.media.player.widget.VideoPlayer;

import app.image.AppContextKt;
import app.image.MobileTrafficMonitor;

import util.NetworkUtil;

import java.io.File;

public final class VideoPlayerManager {
    public static VideoPlayerManager sInstance;
    public final g1.f_2 downloader = new g1.f_2(AppContextKt.getAppContext());
    /**
     * Holds at most five positions; an evicted key gets no skip position when its video is shown
     * again.
     */
    public final LruCache<String, Long> positionCache = new LruCache<>(5);
    /**
     * Keys already passed to preload, at most ten.
     */
    public final LruCache<String, String> downloadedKeys = new LruCache<>(10);
    public VideoPlayer videoPlayer = null;

    public static synchronized VideoPlayerManager getInstance() {
        VideoPlayerManager videoPlayerManager;
        // This is the same class lock the synchronized static method already holds, so concurrent
        // callers still get a single instance.
        synchronized (VideoPlayerManager.class) {
            if (sInstance == null) {
                sInstance = new VideoPlayerManager();
            }
            videoPlayerManager = sInstance;
        }
        return videoPlayerManager;
    }

    public final void preload(String key) {
        // A remembered key whose data is already there is only refreshed in the LRU; a remembered
        // key without data falls through and is queued again.
        if (this.downloadedKeys.get(key) != null) {
            g1.f_2 server = this.downloader;
            g1.c_2 config = server.f;
            File cacheRoot = config.a;
            String fileName = config.b.a(key);
            File tempFile = new File(cacheRoot, fileName + ".download");
            // already cached or partly downloaded
            if (server.e(key) || (tempFile.exists() && tempFile.length() > 0L)) {
                this.downloadedKeys.put(key, key);
                return;
            }
        }
        boolean isWifiConnected = NetworkUtil.isWifiConnected(AppContextKt.getAppContext());
        g1.f_2 server = this.downloader;
        // The Wi-Fi state is captured now and handed to the queued task in a FlagHolder.
        FlagHolder flagHolder = new FlagHolder(isWifiConnected);
        long limit = server.f.f;
        // A task is submitted only when e(key) is false; either way the key is recorded
        // afterwards.
        if (server.e(key)) {
            if (!isWifiConnected && !MobileTrafficMonitor.networkConnected) {
                MobileTrafficMonitor.totalRxBytes += 0L;
            }
        } else {
            server.b.submit(server.new a_2(key, limit, flagHolder));
        }
        this.downloadedKeys.put(key, key);
    }

    public final void rememberPosition() {
        VideoPlayer videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            // A finished video drops its entry so it is not resumed at its end.
            if (videoPlayer.isCompleted()) {
                this.positionCache.remove(this.videoPlayer.getKey());
            } else {
                this.positionCache.put(this.videoPlayer.getKey(), Long.valueOf(this.videoPlayer.getCurrentPosition()));
            }
        }
    }

    public final void pauseCurrent() {
        VideoPlayer videoPlayer = this.videoPlayer;
        // Only a player that is still preparing or buffering has its loading paused.
        if (videoPlayer != null && (videoPlayer.isPreparing() || this.videoPlayer.isBuffering())) {
            this.videoPlayer.pauseLoading();
        }
    }

    public final void setCurrentPlayer(VideoPlayer newPlayer) {
        if (newPlayer != null) {
            // A new player that shares the current media player counts as the same playback, so
            // nothing is saved or released.
            if (this.videoPlayer == null || this.videoPlayer.getMediaPlayer() != newPlayer.getMediaPlayer()) {
                if (this.videoPlayer != null) {
                    rememberPosition();
                    this.videoPlayer.release();
                    this.videoPlayer = null;
                }
                if (this.positionCache.get(newPlayer.getKey()) != null) {
                    newPlayer.setSkipPosition(this.positionCache.get(newPlayer.getKey()).longValue());
                }
            }
            VideoPlayer videoPlayer = this.videoPlayer;
            // Covers a case the first check skips: two players with null media players compare
            // equal, so the cached position is applied here instead.
            if (videoPlayer != null && videoPlayer.getMediaPlayer() == null && newPlayer.getMediaPlayer() == null && this.positionCache.get(newPlayer.getKey()) != null) {
                newPlayer.setSkipPosition(this.positionCache.get(newPlayer.getKey()).longValue());
            }
        }
        // Passing null clears the reference without saving the position or releasing the old
        // player.
        this.videoPlayer = newPlayer;
    }
}
