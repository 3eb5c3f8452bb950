/*
 * Processes the emoji-package response. It stores the list and the fetch time in preferences,
 * refreshes the in-memory emoji state in EmojiManager2, hands the list to AppUtils2.client and
 * clears EmojiManager2.updating. Failure responses and network errors only clear that flag, so the
 * flag is reset on every path.
 */
package app.image;

import android.util.LruCache;

import androidx.annotation.NonNull;

import network.NetworkError;

import com.netease.uu.model.comment.EmojiInfo;
import com.netease.uu.model.comment.EmojiPackage;
import com.netease.uu.model.response.EmojiPackagesResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import app.ui.callback.NetworkResponseHandler;

import java.util.HashMap;
import java.util.List;

public final class EmojiPackagesCallback extends NetworkResponseHandler {

    @Override
    public void handleSuccess(@NonNull final UUNetworkResponse response) {
        EmojiPackagesResponse rsp = (EmojiPackagesResponse) response;
        // 更新store
        List<EmojiPackage> packages = rsp.emojiPackages;
        // The list is stored in string form under emoji_packages, together with the current time
        // in milliseconds. apply writes to disk asynchronously.
        AppPrefs.getPrefs().edit()
                .putString("emoji_packages", EmojiPackage.fromEmojiPackage(packages))
                .putLong("emoji_packages_update_time", System.currentTimeMillis())
                .apply();

        // 按需更新缓存中的packages
        if (EmojiManager2.packages == null || EmojiManager2.packages == rsp.emojiPackages) {
            // Taken when nothing is cached yet or the cache already holds this very list object;
            // loading is then left to ensureLoaded.
            EmojiManager2.ensureLoaded();
        } else {
            if (EmojiManager2.packages != null) {
                // Otherwise the cache is rebuilt under the EmojiManager2 class lock from the
                // string just saved. The cache therefore holds freshly parsed objects rather than
                // the response list.
                synchronized (EmojiManager2.class) {
                    EmojiManager2.packages
                            = EmojiPackage.toEmojiPackage(AppPrefs.getPrefs().getString("emoji_packages", null));
                    EmojiManager2.emojiById
                            = (HashMap<String, EmojiInfo>) EmojiManager2.buildEmojiMap(EmojiManager2.packages);
                    // The bitmap cache holds one entry per emoji, so 40 emojis give a capacity of
                    // 40. An empty or null map still gets size 1, because LruCache rejects a size
                    // of 0.
                    if (EmojiManager2.emojiById != null && EmojiManager2.emojiById.size() > 0) {
                        EmojiManager2.bitmapCache = new LruCache<>(EmojiManager2.emojiById.size());
                    } else {
                        EmojiManager2.bitmapCache = new LruCache<>(1);
                    }
                }
            }
        }
        AppUtils2.client.showEmojiPackages(rsp.emojiPackages);
        EmojiManager2.updating = false;
    }

    @Override
    public boolean onFailureResponse(@NonNull final FailureResponse failureResponse) {
        EmojiManager2.updating = false;
        return false;
    }

    @Override
    public void onError(@NonNull final NetworkError error) {
        EmojiManager2.updating = false;
    }
}
