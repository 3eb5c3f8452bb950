// Stand-in for the IM UIKit's NimEmojiInfo (the maker's UIKit): one custom emoji (id, image url,
// description) of a package shown in the chat's emoji picker.
package com.netease.nim.uikit.business.session.emoji;

public class NimEmojiInfo {
    public String id;
    public String url;
    public String desc;

    public NimEmojiInfo(String id, String url, String desc) {
        this.id = id;
        this.url = url;
        this.desc = desc;
    }
}
