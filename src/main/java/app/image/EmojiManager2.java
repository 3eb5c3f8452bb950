/*
 * Loads emoji packages from stored JSON, indexes them by tag, and turns bracketed tags in text
 * into image spans or placeholder strings. ensureLoaded builds packages, emojiById and a bitmap
 * LruCache under a class lock while packages is null, and starts a prefetch of every image. Until
 * emojiById exists, the text methods pass text through untouched and ask scheduleUpdateCheck for a
 * refresh. scheduleUpdateCheck throttles refreshes with the static timestamps and the updating
 * flag. setEmojiText renders once with placeholders; if any image was uncached, EmojiLoadTask
 * renders again, with fillEmojiText downloading through Glide.
 */
package app.image;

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

import com.netease.sj.R;
import com.netease.uu.model.comment.EmojiInfo;
import com.netease.uu.model.comment.EmojiPackage;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestFutureTarget;
import richtext.SpannableBuilder;
import kotlin.jvm.internal.Intrinsics;
import spans.ColoredText;
import spans.ImageConfig;

public final class EmojiManager2 {
    /**
     * Keys are an emoji id, or holder for the placeholder, with width and height appended: id e1
     * at 40x40 becomes e14040. Values are weak references, so a bitmap can be collected while its
     * entry remains, and getCachedBitmap then misses.
     */
    public static LruCache<String, WeakReference<Bitmap>> bitmapCache;
    /**
     * Keyed by EmojiInfo.id. Lookups pass the whole bracketed tag, including [ and ], so only ids
     * stored in that form match.
     */
    public static HashMap<String, EmojiInfo> emojiById;
    /**
     * Time of the last scheduleUpdateCheck call that got past its guards; used for the 30 s
     * spacing.
     */
    public static long lastCheckTime;
    /**
     * Time of the last forced call; used for the 5 minute spacing of forced checks.
     */
    public static long lastForcedCheckTime;
    /**
     * Once true, scheduleUpdateCheck returns at once.
     */
    public static boolean updating;
    /**
     * volatile so that the unlocked read in ensureLoaded sees a list fully published under the
     * lock.
     */
    @Nullable
    public static volatile List<EmojiPackage> packages;

    /**
     * Starts one IO coroutine per emoji in every package, each running EmojiImagePreloader for
     * that url with the application context. Does nothing when packages is null, and
     * checkNotNullParameter fails fast on a null url.
     */
    public static void prefetchEmojiImages() {
        if (packages != null) {
            for (EmojiPackage pack : packages) {
                for (EmojiInfo info : pack.emojiList) {
                    Context context = AppContextKt.getAppContext();
                    String url = info.url;
                    Intrinsics.checkNotNullParameter(url, "url");
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new EmojiImagePreloader(context, url, null));
                }
            }
        }
    }

    /**
     * A check is queued when the stored sync time is over 24 h (86400000 ms) old and the last call
     * was over 30 s ago, or when packages is not loaded, or when force is set and the last forced
     * call was over 5 minutes (300000 ms) ago. For example, a sync 2 h ago with packages loaded
     * queues nothing unless force is set and the last forced call was 10 minutes ago.
     */
    public static void scheduleUpdateCheck(boolean force) {
        if (updating) {
            return;
        }

        final String PREF_LAST_SYNC = "emoji_packages_update_time";
        long lastUpdateTime = AppPrefs.getPrefs().getLong(PREF_LAST_SYNC, 0L);
        long now = System.currentTimeMillis();
        boolean shouldCheck = false;
        if ((lastUpdateTime + 86400000L < now) && (lastCheckTime + 30000L < now)) {
            shouldCheck = true;
        } else if (packages == null) {
            shouldCheck = true;
        } else {
            long FORCE_INTERVAL = 300000L;
            if (force && (lastForcedCheckTime + FORCE_INTERVAL < now)) {
                shouldCheck = true;
            }
        }
        if (shouldCheck) {
            // Without a session id, this returns before the timestamps move, so the next call
            // re-evaluates the same conditions.
            if (AppPrefs.getSessionId() == null) return;
            updating = true;
            // The check runs through EmojiPackageIdleHandler once this thread's message queue is
            // idle. Looper.myQueue() needs a thread that has a Looper.
            Looper.myQueue().addIdleHandler(EmojiPackageIdleHandler.INSTANCE);
        }
        // Updated on every call that reaches here, so the daily branch needs a 30 s gap since the
        // previous call, not only since the previous check.
        lastCheckTime = now;
        if (force) {
            lastForcedCheckTime = now;
        }
    }

    /**
     * Uses double-checked locking on the volatile packages field. If the stored JSON yields null,
     * everything stays null and the next call tries again.
     */
    public static void ensureLoaded() {
        if (packages == null) {
            synchronized (EmojiManager2.class) {
                if (packages == null) {
                    packages = EmojiPackage.toEmojiPackage(AppPrefs.getPrefs().getString("emoji_packages", null));
                    emojiById = (HashMap) buildEmojiMap(packages);
                    if (emojiById != null && emojiById.size() > 0) {
                        // Capacity is min(20, emoji count): 8 emoji give 8, and 50 give 20.
                        // LruCache rejects a size of 0, so an empty map gets 1.
                        bitmapCache = new LruCache<>((int) Math.min((long) 20, (long) emojiById.size()));
                    } else {
                        bitmapCache = new LruCache(1);
                    }
                    prefetchEmojiImages();
                }
            }
        }
        // Runs on every call, even when packages was already loaded or is still null.
        AppUtils2.client.showEmojiPackages(packages);
    }

    /**
     * Flattens all packages into one map, where a repeated id keeps the emoji from the later
     * package. A null list gives null.
     */
    public static Map<String, EmojiInfo> buildEmojiMap(List<EmojiPackage> list) {
        if (list != null) {
            HashMap<String, EmojiInfo> map = new HashMap<>();
            for (EmojiPackage pack : list) {
                for (EmojiInfo info : pack.emojiList) {
                    map.put(info.id, info);
                }
            }
            return map;
        }
        return null;
    }

    @Nullable
    public static String replaceEmojiTags(Context context, String text) {
        // Null inputs, or text under 5 characters, come back unchanged. Without a loaded emoji
        // map, the text is also returned as is and a non-forced update check is scheduled.
        if (text != null && context != null && text.length() >= 5) {
            if (emojiById == null) {
                scheduleUpdateCheck(false);
                return text;
            }

            StringBuilder sb = new StringBuilder();
            int length = text.length();
            boolean requestReUpdate = false;
            boolean readingTag = false;
            int tagStart = 0;
            int splitIndex = 0;

            Character openBracket = '[';
            Character closeBracket = ']';

            // Each [ restarts the tag, so in [a[b] only [b] is looked up and [a stays plain text.
            // A ] with no open tag is ordinary text, and an unclosed [ at the end is kept in the
            // trailing copy. For example, with [x] known, hi [x] ok appends hi at the ] on index
            // 5, then the placeholder string, and finally the text after splitIndex 6.
            for (int i = 0; i < length; i++) {
                if (openBracket.equals(text.charAt(i))) {
                    tagStart = i;
                    readingTag = true;
                    continue;
                }
                if (readingTag && closeBracket.equals(text.charAt(i))) {
                    if (splitIndex != tagStart) {
                        sb.append(text.substring(splitIndex, tagStart));
                    }
                    splitIndex = i + 1;
                    String tagContent = text.substring(tagStart, splitIndex);
                    EmojiInfo emoji = emojiById.get(tagContent);
                    if (emoji != null) {
                        sb.append(context.getString(R.string.emoji_placeholder));
                    } else {
                        sb.append(tagContent);
                        requestReUpdate = true;
                    }
                    readingTag = false;
                }
            }
            if (requestReUpdate) {
                scheduleUpdateCheck(true);
            }
            if (splitIndex < length) {
                sb.append(text.substring(splitIndex, length));
            }
            return sb.toString();
        } else {
            return text;
        }
    }

    /**
     * The first pass runs on the caller's thread with placeholders, so it never downloads, and the
     * callback receives it with false. If any image was missing from the cache, EmojiLoadTask
     * re-renders the same text in the background over the range [spanStart, spanEnd) recorded
     * around this pass. SERIAL_EXECUTOR runs such tasks one at a time, in submission order.
     */
    public static void setEmojiText(Context context, SpannableBuilder spannable, String text, int width, int height, EmojiTextCallback callback) {
        if (emojiById == null) {
            spannable.append(text);
            // Without an emoji map, the raw text is shown once and no background pass follows.
            callback.onTextReady(spannable.getText(), false);
            scheduleUpdateCheck(false);
            return;
        }

        int flags = 3;
        // Measured before the first pass, so the range covers only the spans added for this text.
        int spanStart = spannable.getText() == null ? 0 : spannable.getText().length();
        boolean requiresDownload = fillEmojiText(context, spannable, text, width, height, flags, true);
        SpannableStringBuilder finalSpannable = spannable.getText();
        callback.onTextReady(finalSpannable, false);

        if (requiresDownload) {
            int spanEnd = finalSpannable.length();
            new EmojiLoadTask(context, spannable, text, width, height, spanStart, spanEnd, callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
        }
    }

    // Returns true when at least one emoji image was not cached yet.
    @WorkerThread
    public static boolean fillEmojiText(Context context, SpannableBuilder spannable, String text, int width, int height, int flags, boolean requiresPlaceholder) {
        // A missing map or text under 5 characters is appended unchanged, with nothing to fetch.
        if (emojiById == null || text.length() < 5) {
            spannable.append(text);
            return false;
        }

        int length = text.length();
        int tagStart = 0;
        int splitIndex = 0;
        boolean readingTag = false;
        boolean needsBackgroundFetch = false;

        Character openBracket = '[';
        Character closeBracket = ']';

        for (int i = 0; i < length; i++) {
            if (openBracket.equals(text.charAt(i))) {
                tagStart = i;
                readingTag = true;
                continue;
            }
            if (readingTag && closeBracket.equals(text.charAt(i))) {
                if (splitIndex != tagStart) {
                    spannable.append(text.substring(splitIndex, tagStart));
                }
                splitIndex = i + 1;

                String tagContent = text.substring(tagStart, splitIndex);
                EmojiInfo emoji = emojiById.get(tagContent);
                if (emoji != null) {
                    ImageConfig config = new ImageConfig(context, emoji.id, null, width, height, flags);
                    Bitmap defaultBitmap;

                    Bitmap cachedBitmap = getCachedBitmap(emoji.id, width, height);
                    if (cachedBitmap != null) {
                        defaultBitmap = cachedBitmap;
                    } else {
                        defaultBitmap = null;
                        // In placeholder mode, one holder bitmap per width and height is cropped
                        // with extractThumbnail, cached, and shared by every uncached emoji of
                        // that size.
                        if (requiresPlaceholder) {
                            Bitmap placeholder = getCachedBitmap("holder", width, height);
                            if (placeholder != null) {
                                defaultBitmap = placeholder;
                            } else {
                                Bitmap rawImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_app_placeholder);
                                defaultBitmap = ThumbnailUtils.extractThumbnail(rawImage, width, height);
                                bitmapCache.put("holder" + width + height, new WeakReference<Bitmap>(defaultBitmap));
                            }
                        } else {
                            // Download mode blocks on Glide's submit().get(), which Glide allows
                            // only off the main thread. This is why the method carries
                            // @WorkerThread and runs from EmojiLoadTask.
                            String url = emoji.url;
                            Intrinsics.checkNotNullParameter(context, "context");
                            Intrinsics.checkNotNullParameter(url, "url");

                            com.bumptech.glide.RequestBuilder<Bitmap> requestManager = com.bumptech.glide.Glide.with(context)
                                .asBitmap()
                                .override(width, height);
                            FutureTarget target = requestManager.load(url).submit();

                            Bitmap downloadedBitmap = null;
                            try {
                                Bitmap fetched = (Bitmap) ((RequestFutureTarget) target).get();
                                if (fetched != null) {
                                    // Copied before clear(target), because clearing hands the
                                    // fetched bitmap back to Glide for reuse.
                                    downloadedBitmap = Bitmap.createBitmap(fetched);
                                }

                                com.bumptech.glide.Glide.with(context).clear(target);
                            } catch (Exception e) {
                                // a failed download falls back to the placeholder below
                            }

                            if (downloadedBitmap != null) {
                                String key = emoji.id + width + height;
                                bitmapCache.put(key, new WeakReference<Bitmap>(downloadedBitmap));
                                defaultBitmap = downloadedBitmap;
                            } else {
                                // On failure, the full-size placeholder resource is used and is
                                // not cached, so the next render tries the download again.
                                Bitmap fallback = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_app_placeholder);
                                defaultBitmap = fallback != null ? fallback : null;
                            }
                        }
                        // Reached only on a cache miss, so the result is true once any emoji has
                        // missed and is never reset within the call.
                        needsBackgroundFetch = (cachedBitmap == null) | false;
                    }

                    config.bitmap = defaultBitmap;
                    // When the bitmap exceeds the requested size in both dimensions, the config is
                    // rebuilt at the bitmap's own width and height; for example, a 120x120 bitmap
                    // for a 40x40 request gives a 120x120 config. Otherwise the requested size is
                    // kept, with the bitmap attached.
                    if (config.bitmap != null && width < config.bitmap.getWidth()) {
                        if (height < config.bitmap.getHeight()) {
                            config = new ImageConfig(context, emoji.id, config.bitmap, config.bitmap.getWidth(), config.bitmap.getHeight(), flags);
                        }
                    }

                    spannable.appendSpan(config);

                } else {
                    // Unknown tags become plain text. Unlike replaceEmojiTags, no update check is
                    // requested here.
                    spannable.append(tagContent);
                }
                readingTag = false;
            }
        }

        if (splitIndex < length) {
            // Only the text after the last tag is wrapped in a ColoredText span; earlier segments
            // are appended plain.
            spannable.appendSpan(new ColoredText(text.substring(splitIndex, length)));
        }
        return needsBackgroundFetch;
    }

    @Nullable
    public static List<EmojiPackage> getEmojiPackages() {
        // Loads on first use. An absent or empty list returns null and schedules a non-forced
        // check.
        ensureLoaded();
        List pkgList = packages;
        if (pkgList == null || pkgList.isEmpty()) {
            scheduleUpdateCheck(false);
            return null;
        }
        return packages;
    }

    /**
     * Needs the bitmapCache that ensureLoaded creates. Returns null on a miss or when the weak
     * reference was cleared.
     */
    public static Bitmap getCachedBitmap(String key, int width, int height) {
        String cacheKey = key + width + height;
        WeakReference<Bitmap> ref = bitmapCache.get(cacheKey);
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    /**
     * The boolean is false for the immediate placeholder pass and true for the final result from
     * EmojiLoadTask.
     */
    public static abstract interface EmojiTextCallback {
        public abstract void onTextReady(@Nullable SpannableStringBuilder spannableStringBuilder, boolean bl);
    }
}
