/*
 * Parses chat text for bracketed emoji labels such as "[x]" and turns them into placeholder text
 * or image units, using emoji packages loaded from preferences and refreshed from the server.
 * init() builds the shared static state once: the package list, an id-to-emoji map and a small LRU
 * bitmap cache. normalizeMessage and parseMessage read the map and request a pull when it is
 * absent or a label is unknown. Pulls are throttled by time windows and by mPullRequestTaskAdded,
 * which stays set until EmojiPackagesListener clears it. parseMessage answers at once with holder
 * images, then re-parses on a background executor to load the real bitmaps.
 */
package com.netease.uu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.util.LruCache;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.netease.uu.common.R;
import com.netease.uu.model.comment.EmojiInfo;
import com.netease.uu.model.comment.EmojiPackage;
import com.netease.uu.model.request.EmojiPackagesRequest;

import g.b.a.a;
import g.b.a.d.c;
import g.b.a.d.f_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmojiManager {

    private static final char EMOJI_START_LABEL = '[';
    private static final char EMOJI_END_LABEL = ']';
    /**
     * Shortest text that is scanned for labels at all; shorter messages are returned or passed on
     * unchanged.
     */
    private static final int EMOJI_LABEL_MIN_SIZE = 5;
    /**
     * Cache id prefix for the scaled placeholder bitmap, kept apart from real emoji ids.
     */
    private static final String EMOJI_HOLDER_ID = "holder";

    private static final long EMOJI_MAX_CACHE_SIZE = 20;
    private static final long EMOJI_PULL_INTERVAL_TIME = 24 * 60 * 60 * 1000; // 24h
    private static final long EMOJI_PULL_RETRY_TIME = 30 * 1000; // 30s

    private static final long FORCE_PULL_INTERVAL_TIME = 5 * 60 * 1000; // 5min

    private static long mLastPullTimestamp = 0;
    private static long mLastForcePullTimestamp = 0;
    /**
     * Set when an idle-time request is queued and cleared by EmojiPackagesListener on success,
     * error or failure, so at most one pull is pending at a time.
     */
    static boolean mPullRequestTaskAdded = false;

    @Nullable
    static volatile List<EmojiPackage> mEmojiPackages;
    private static Map<String, EmojiInfo> mEmojiMap;
    /**
     * Values are weak references, so an entry whose bitmap has been collected reads as a cache
     * miss.
     */
    private static LruCache<String, WeakReference<Bitmap>> mEmojiCache;

    /**
     * Runs ImageLoaderUtils.downloadImage for the URL of every emoji in every package; does
     * nothing when no packages are loaded.
     */
    private static void downloadEmojiPkg() {
        if (mEmojiPackages != null) {
            for (EmojiPackage emojiPackage : mEmojiPackages) {
                for (EmojiInfo emojiInfo : emojiPackage.emojiList) {
                    ImageLoaderUtils.downloadImage(ContextUtilsKt.getContext(), emojiInfo.url);
                }
            }
        }
    }

    private static Bitmap getCacheEmojiBitmap(String id, int width, int height) {
        // The key joins id, width and height as text, e.g. id "[ok]" at 32x32 gives "[ok]3232", so
        // each size is cached separately.
        String index = id + width + height;
        return mEmojiCache.get(index) != null ? mEmojiCache.get(index).get() : null;
    }

    @Nullable
    public static EmojiInfo getEmojiInfo(String emojiId) {
        // Null when init() has not built the map yet or the id is not in any package.
        return (mEmojiMap != null && mEmojiMap.containsKey(emojiId)) ? mEmojiMap.get(emojiId) : null;
    }

    @Nullable
    public static List<EmojiPackage> getEmojiPackages() {
        // Loads stored packages first, then asks for a pull and returns null when nothing is
        // stored or the stored list is empty.
        init();
        if (mEmojiPackages == null || mEmojiPackages.isEmpty()) {
            pullEmojiPackages();
            return null;
        }
        return mEmojiPackages;
    }

    @WorkerThread
    private static boolean getEmojiSpecialUnit(Context context, EmojiInfo emojiInfo, int width, int height, boolean defaultHolder, c unit) {
        // Returns true only when a cached bitmap for this id and size is found; every other path
        // returns false, which parseMessageInner counts as needing another pass.
        Bitmap bitmap = getCacheEmojiBitmap(emojiInfo.id, width, height);
        if (bitmap != null) {
            unit.e = bitmap;
            return true;
        }
        // With defaultHolder, no network load happens: the placeholder drawable is scaled to width
        // x height, cached under the holder id, and reused for later calls at the same size.
        if (defaultHolder) {
            bitmap = getCacheEmojiBitmap(EMOJI_HOLDER_ID, width, height);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(
                        context.getResources(),
                        R.drawable.img_app_placeholder);
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height);
                mEmojiCache.put(EMOJI_HOLDER_ID + width + height, new WeakReference<>(bitmap));
            }
            unit.e = bitmap;
            return false;
        } else {
            // Blocking load, hence @WorkerThread; a loaded bitmap is cached, while on a null
            // result the placeholder is decoded at its own size and not cached.
            bitmap = ImageLoaderUtils.loadImageSync(context, emojiInfo.url, width, height);
            if (bitmap != null) {
                String index = emojiInfo.id + width + height;
                mEmojiCache.put(index, new WeakReference<>(bitmap));
            } else {
                bitmap = BitmapFactory.decodeResource(
                        context.getResources(),
                        R.drawable.img_app_placeholder);
            }
            unit.e = bitmap;
            return false;
        }
    }

    static void init() {
        // Double-checked lock: the first caller reads the preferences, the map and the cache are
        // built inside the lock, and later callers skip it. If the stored list is null,
        // mEmojiPackages stays null and the next call tries again.
        if (mEmojiPackages == null) {
            synchronized (EmojiManager.class) {
                if (mEmojiPackages == null) {
                    mEmojiPackages = PrefUtils.getEmojiPackages();
                    mEmojiMap = initEmojiMap(mEmojiPackages);
                    if (mEmojiMap != null && mEmojiMap.size() > 0) {
                        // Cache capacity is the emoji count capped at 20, e.g. 8 emojis give 8
                        // entries and 50 give 20; with no emojis it is 1, since LruCache needs a
                        // positive size.
                        mEmojiCache = new LruCache<>((int) Math.min(EMOJI_MAX_CACHE_SIZE, mEmojiMap.size()));
                    } else {
                        mEmojiCache = new LruCache<>(1);
                    }

                    downloadEmojiPkg();
                }
            }
        }

        // Runs on every call, even when the packages were already loaded.
        InterfaceUtils.combineInterface.setCustomEmojiList(mEmojiPackages);
    }

    public static void initAndPull() {
        init();
        pullEmojiPackages();
    }

    private static Map<String, EmojiInfo> initEmojiMap(List<EmojiPackage> emojiPackages) {
        // Keys are EmojiInfo.id values; a later package holding the same id replaces the earlier
        // entry. Returns null for a null list, which callers treat as not loaded.
        if (emojiPackages != null) {
            Map<String, EmojiInfo> map = new HashMap<>();
            for (EmojiPackage emojiPackage : emojiPackages) {
                for (EmojiInfo emojiInfo : emojiPackage.emojiList) {
                    map.put(emojiInfo.id, emojiInfo);
                }
            }
            return map;
        }
        return null;
    }

    @Nullable
    public static String normalizeMessage(Context context, String message) {
        if (message == null || context == null || message.length() < EMOJI_LABEL_MIN_SIZE) {
            return message;
        }
        // The map is only built by init() or update(), so a caller that never triggered them gets
        // the text back unchanged plus a pull request.
        if (mEmojiMap == null) {
            pullEmojiPackages();
            return message;
        }
        StringBuilder sb = new StringBuilder();
        boolean hit = false;
        int length = message.length();
        boolean labelHit = false;
        int labelStartIndex = 0;
        int cachedIndex = 0;
        // Each '[' restarts the label, so "[a[ok]" yields the label "[ok]" and the "[a" before it
        // is copied as plain text. A ']' without an open '[' is plain text.
        for (int i = 0; i < length; i++) {
            if (EMOJI_START_LABEL == message.charAt(i)) {
                labelHit = true;
                labelStartIndex = i;
            } else if (labelHit && EMOJI_END_LABEL == message.charAt(i)) {
                if (cachedIndex != labelStartIndex) {
                    sb.append(message.substring(cachedIndex, labelStartIndex));
                }
                cachedIndex = i + 1;
                labelHit = false;
                // The looked-up id keeps both brackets, e.g. "[ok]", so map keys must include them
                // to match.
                String emojiId = message.substring(labelStartIndex, cachedIndex);
                EmojiInfo emojiInfo = mEmojiMap.get(emojiId);
                if (emojiInfo != null) {
                    sb.append(context.getString(R.string.emoji_placeholder));
                } else {
                    sb.append(emojiId);
                    // Here hit marks a label that no loaded package knows, which forces a pull
                    // below because the packages may be out of date.
                    hit = true;
                }
            }
        }
        if (hit) {
            pullEmojiPackages(true);
        }
        if (cachedIndex < length) {
            sb.append(message.substring(cachedIndex, length));
        }
        return sb.toString();
    }

    public static void parseMessage(Context context, a ssb, String message, int maxWidth, int maxHeight, int flag, ParseEmojiAction action) {
        if (mEmojiMap == null) {
            ssb.b(message);
            action.onParse(ssb.c(), false);
            pullEmojiPackages();
            return;
        }
        // Length of the builder's result before this message, so the first-pass content can later
        // be cut out as [start, end).
        int start = ssb.c() == null ? 0 : ssb.c().length();
        boolean hit = parseMessageInner(context, ssb, message, maxWidth, maxHeight, flag, true);
        SpannableStringBuilder res = ssb.c();
        action.onParse(res, false);
        // The first pass used holder images for every emoji not already cached; the background
        // pass adds the message again with real bitmaps and deletes the first-pass range. E.g.
        // with 10 earlier chars and a first pass of 6, chars 10 to 16 are removed, leaving the
        // loaded version.
        if (hit) {
            int end = res.length();
            new AsyncTask<Void, Void, SpannableStringBuilder>() {
                @Override
                protected SpannableStringBuilder doInBackground(Void... v) {
                    parseMessageInner(context, ssb, message, maxWidth, maxHeight, flag, false);
                    final SpannableStringBuilder res = ssb.c();
                    res.delete(start, end);
                    return res;
                }

                @Override
                protected void onPostExecute(SpannableStringBuilder r) {
                    action.onParse(r, true);
                }
            }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    @WorkerThread
    private static boolean parseMessageInner(Context context, a ssb, String message, int maxWidth, int maxHeight, int flag, boolean defaultHolder) {
        // Unlike normalizeMessage, a missing map here does not request a pull.
        if (mEmojiMap == null || message.length() < EMOJI_LABEL_MIN_SIZE) {
            ssb.b(message);
            return false;
        }
        boolean hit = false;
        int length = message.length();
        boolean labelHit = false;
        int labelStartIndex = 0;
        int cachedIndex = 0;
        for (int i = 0; i < length; i++) {
            if (EMOJI_START_LABEL == message.charAt(i)) {
                labelHit = true;
                labelStartIndex = i;
            } else if (labelHit && EMOJI_END_LABEL == message.charAt(i)) {
                if (cachedIndex != labelStartIndex) {
                    ssb.b(message.substring(cachedIndex, labelStartIndex));
                }
                cachedIndex = i + 1;
                labelHit = false;
                String emojiId = message.substring(labelStartIndex, cachedIndex);
                EmojiInfo emojiInfo = mEmojiMap.get(emojiId);
                if (emojiInfo != null) {
                    c unit = new c(context, emojiInfo.id, null, maxWidth, maxHeight, flag);
                    boolean r = getEmojiSpecialUnit(context, emojiInfo, maxWidth, maxHeight, defaultHolder, unit);
                    // Rebuilds the unit at the bitmap's own size only when the bitmap is larger
                    // than the limit in both width and height.
                    if (null != unit.e && maxWidth < unit.e.getWidth() && maxHeight < unit.e.getHeight()) {
                        unit = new c(context, emojiInfo.id, unit.e, unit.e.getWidth(), unit.e.getHeight(), flag);
                    }
                    // True once any emoji in the message was not served from the cache.
                    hit |= !r;
                    ssb.a(unit);
                } else {
                    ssb.b(emojiId);
                }
            }
        }
        if (cachedIndex < length) {
            // The tail after the last label goes through an f_2 wrapper, while text before labels
            // is passed to ssb.b directly.
            ssb.a(new f_2(message.substring(cachedIndex, length)));
        }
        return hit;
    }

    public static void pullEmojiPackages() {
        pullEmojiPackages(false);
    }

    static void update() {
        // Only reloads state that init() has already built; before that it does nothing. The cache
        // is sized by the full emoji count, with no cap of 20.
        if (mEmojiPackages != null) { // already inited
            synchronized (EmojiManager.class) {
                mEmojiPackages = PrefUtils.getEmojiPackages();
                mEmojiMap = initEmojiMap(mEmojiPackages);
                if (mEmojiMap != null && mEmojiMap.size() > 0) {
                    mEmojiCache = new LruCache<>(mEmojiMap.size());
                } else {
                    mEmojiCache = new LruCache<>(1);
                }
            }
        }
    }

    private static void pullEmojiPackages(boolean force) {
        // A request already queued and waiting for its listener blocks every further pull, forced
        // or not.
        if (mPullRequestTaskAdded) {
            return;
        }
        long lastPull = PrefUtils.getEmojiPackageUpdateTime();
        long now = System.currentTimeMillis();
        // Pulls when the stored update time is over 24h old and the last attempt over 30s ago,
        // when no packages are loaded, or, for a forced call, when the last forced pull is over
        // 5min old. E.g. a 25h-old update with the last attempt 40s ago pulls.
        if ((lastPull + EMOJI_PULL_INTERVAL_TIME < now &&
                mLastPullTimestamp + EMOJI_PULL_RETRY_TIME < now) ||
                mEmojiPackages == null ||
                (force && mLastForcePullTimestamp + FORCE_PULL_INTERVAL_TIME < now)) {
            // No request without a session; this return also leaves both timestamps unchanged.
            if (PrefUtils.getSessionID() == null) {
                return;
            }
            mPullRequestTaskAdded = true;
            // the request is sent once the main queue is idle
            Looper.myQueue().addIdleHandler(() -> {
                HttpUtils.sendRequest(new EmojiPackagesRequest(new EmojiPackagesListener()));
                // Returning false removes the idle handler after this one run.
                return false;
            });
        }
        // Set after every call that passes the guards, whether or not a request was queued, so the
        // 30s window counts from the latest call.
        mLastPullTimestamp = now;
        if (force) {
            mLastForcePullTimestamp = now;
        }
    }

    public interface ParseEmojiAction {
        void onParse(@Nullable final SpannableStringBuilder res, boolean completed);
    }

}
