/*
 * Gson fills the exposed fields from a reply; validity needs id and url only, while equality and
 * hashing use all three fields, so two entries with the same id but different desc are distinct.
 */
package com.netease.uu.model.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.ps.framework.network.Validatable;

import android.text.TextUtils;

import java.util.Objects;

/**
 * One emoji of an EmojiPackage: its tag id (e.g. "[smile]", as it stands in text), image URL and
 * description.
 */
public class EmojiInfo implements Validatable {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("desc")
    public String desc;

    @Override
    public boolean isValid() {
        // desc may be null or empty and the emoji still counts as valid.
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(url);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than a class check lets a subclass instance with equal fields compare
        // equal.
        if (!(o instanceof EmojiInfo)) return false;
        EmojiInfo that = (EmojiInfo) o;
        return Objects.equals(id, that.id) && Objects.equals(url, that.url) && Objects.equals(desc, that.desc);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, url, desc);
    }
}
