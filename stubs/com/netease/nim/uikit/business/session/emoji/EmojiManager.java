// Stand-in for the IM UIKit's EmojiManager (the maker's UIKit): keeps the app's custom emoji
// packages (sorted by their order) for the chat's emoji picker, and finds an emoji by its text.
package com.netease.nim.uikit.business.session.emoji;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EmojiManager {
    private static final List<NimEmojiPackage> customEmojiPackages = new ArrayList<>();

    public static synchronized void setCustomEmojiPackages(List<NimEmojiPackage> packages) {
        customEmojiPackages.clear();
        if (packages != null) {
            customEmojiPackages.addAll(packages);
            Collections.sort(customEmojiPackages, (a, b) -> Integer.compare(a.order, b.order));
        }
    }

    public static synchronized List<NimEmojiPackage> getCustomEmojiPackages() {
        return new ArrayList<>(customEmojiPackages);
    }

    /** The custom emoji whose description is the text (as "[desc]" is typed into a message), or null. */
    public static synchronized NimEmojiInfo findCustomEmoji(String text) {
        for (NimEmojiPackage p : customEmojiPackages) {
            if (p.emojiList == null) continue;
            for (NimEmojiInfo info : p.emojiList) {
                if (info.desc != null && (info.desc.equals(text) || ("[" + info.desc + "]").equals(text))) {
                    return info;
                }
            }
        }
        return null;
    }
}
