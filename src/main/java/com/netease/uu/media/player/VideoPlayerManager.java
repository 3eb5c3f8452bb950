/*
 * Tracks the one video player in use and remembers playback positions by player key, so a player
 * shown again resumes where it stopped. It also asks the f_2 instance for proxy URLs and preload
 * work. Before a player is released, its position is saved through updateProgress. Pause and
 * resume act only when the current player's state allows them.
 */
package com.netease.uu.media.player;

import android.util.LruCache;

import com.netease.uu.media.player.widget.VideoPlayer;
import com.netease.uu.utils.ContextUtilsKt;

import h.f.a.c;
import h.f.a.f_2;

import java.io.File;

public class VideoPlayerManager {

    private static VideoPlayerManager sInstance;

    /**
     * Holds the last playback position for up to five keys; the least recently used key is evicted
     * first.
     */
    private final LruCache<String, Long> mCacheProgress = new LruCache<>(5);

    /**
     * Remembers up to ten recently preloaded URLs; each key and its value are the same URL.
     */
    private final LruCache<String, String> mPreLoadVideo = new LruCache<>(10);

    private VideoPlayer mVideoPlayer;

    private final f_2 mVideoCacheServer = new f_2(ContextUtilsKt.getContext());

    private VideoPlayerManager() {

    }

    public static synchronized VideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new VideoPlayerManager();
        }
        return sInstance;
    }

    public VideoPlayer getCurrentNiceVideoPlayer() {
        return mVideoPlayer;
    }

    public String getProxyUrl(String url) {
        return mVideoCacheServer.c(url, true);
    }

    public String getProxyUrl(String url, boolean isCache) {
        return mVideoCacheServer.c(url, isCache);
    }

    public c getVideoConfig() {
        return mVideoCacheServer.i;
    }

    /**
     * Full screen is exited before tiny window. A false result means there is no player or neither
     * mode is active, so the caller handles back itself.
     */
    public boolean onBackPressed() {
        if (mVideoPlayer != null) {
            if (mVideoPlayer.isFullScreen()) {
                return mVideoPlayer.exitFullScreen();
            } else if (mVideoPlayer.isTinyWindow()) {
                return mVideoPlayer.exitTinyWindow();
            }
        }
        return false;
    }

    public void preload(String url) {
        // Only a URL already in the recent list gets this extra check. If e(url) holds, or a
        // non-empty .download file exists under the configured cache root, the entry is refreshed
        // and no task is submitted.
        if (mPreLoadVideo.get(url) != null) {
            c config = mVideoCacheServer.i;
            File cacheRoot = config.a;
            String fileName = config.b.a(url);
            File downloadFile = new File(cacheRoot, fileName + ".download");
            // already cached or partly downloaded
            if (mVideoCacheServer.e(url) || (downloadFile.exists() && downloadFile.length() > 0L)) {
                mPreLoadVideo.put(url, url);
                return;
            }
        }
        long preloadSize = mVideoCacheServer.i.f;
        if (!mVideoCacheServer.e(url)) {
            mVideoCacheServer.d.submit(mVideoCacheServer.new a(url, preloadSize));
        }
        mPreLoadVideo.put(url, url);
    }

    /**
     * Unlike preload(url), this skips the recent-URL bookkeeping and uses the caller's size.
     */
    public void preload(String url, long preloadSize) {
        if (!mVideoCacheServer.e(url)) {
            mVideoCacheServer.d.submit(mVideoCacheServer.new a(url, preloadSize));
        }
    }

    public void releaseVideoPlayer() {
        if (mVideoPlayer != null) {
            // The position is saved before release, while the player can still report it.
            updateProgress();
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    public void resumeVideoPlayer() {
        if (mVideoPlayer != null && (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused())) {
            mVideoPlayer.restart();
        }
    }

    public void setCurrentNiceVideoPlayer(VideoPlayer videoPlayer) {
        // A first or different media player releases the old player, saving its position, and then
        // applies any saved position for the new key.
        if (mVideoPlayer == null || mVideoPlayer.getMediaPlayer() != videoPlayer.getMediaPlayer()) {
            releaseVideoPlayer();
            if (mCacheProgress.get(videoPlayer.getKey()) != null) {
                videoPlayer.setSkipPosition(mCacheProgress.get(videoPlayer.getKey()));
            }
        }
        // Reached only when the first branch was skipped, because release sets mVideoPlayer to
        // null. It handles the case where both players have a null media player, so the saved
        // position is applied without releasing anything.
        if (mVideoPlayer != null && mVideoPlayer.getMediaPlayer() == null && videoPlayer.getMediaPlayer() == null) {
            if (mCacheProgress.get(videoPlayer.getKey()) != null) {
                videoPlayer.setSkipPosition(mCacheProgress.get(videoPlayer.getKey()));
            }
        }
        mVideoPlayer = videoPlayer;
    }

    public void suspendVideoPlayer() {
        if (mVideoPlayer != null && (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying())) {
            mVideoPlayer.pause();
        }
    }

    public void updateProgress() {
        if (mVideoPlayer != null) {
            // A finished video drops its entry, so it starts from the beginning next time.
            if (mVideoPlayer.isCompleted()) {
                mCacheProgress.remove(mVideoPlayer.getKey());
            } else {
                mCacheProgress.put(mVideoPlayer.getKey(), mVideoPlayer.getCurrentPosition());
            }
        }
    }
}
