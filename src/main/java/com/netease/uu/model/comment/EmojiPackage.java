/*
 * Describes a named emoji package with an icon, a sort position and an emoji list. It also
 * converts lists of packages to and from a JSON string for Room columns.
 */
package com.netease.uu.model.comment;

import androidx.room.TypeConverter;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class EmojiPackage implements Validatable {
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("seq")
    public int order;
    @Expose
    @SerializedName("icon")
    public String icon;
    @Expose
    @SerializedName("expressions")
    public List<EmojiInfo> emojiList;

    /**
     * Compares name, icon and emojiList but not order, the same fields hashCode uses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EmojiPackage)) return false;
        EmojiPackage that = (EmojiPackage) o;
        return  name.equals(that.name) &&
                icon.equals(that.icon) &&
                emojiList.equals(that.emojiList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, icon, emojiList);
    }

    /**
     * Drops invalid emojis without failing the package; only an empty name or icon makes the
     * package invalid.
     */
    @Override
    public boolean isValid() {
        emojiList = ValidationHelper.filterValid(emojiList, "无效的表情: ");
        return ValidationHelper.allNotEmpty(name, icon);
    }

    @TypeConverter
    public static List<EmojiPackage> toEmojiPackage(String json) {
        // A null column value gives a null list; the TypeToken keeps the List element type, which
        // generic erasure would otherwise lose.
        if (json == null) {
            return null;
        } else {
            return new JsonConverter().fromJson(json, new com.google.gson.reflect.TypeToken<List<EmojiPackage>>() {
            }.getType());
        }
    }

    @TypeConverter
    public static String fromEmojiPackage(List<EmojiPackage> emoji) {
        return new JsonConverter().toJson(emoji);
    }
}
