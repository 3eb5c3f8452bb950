// Stand-in for the IM UIKit's NimEmojiPackage (the maker's UIKit): a package of custom emojis.
package com.netease.nim.uikit.business.session.emoji;

import java.util.List;

public class NimEmojiPackage {
    public String icon;
    public String name;
    public int order;
    public List<NimEmojiInfo> emojiList;
}
