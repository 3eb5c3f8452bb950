package com.netease.uu.model.comment;

import androidx.room.TypeConverter;

import java.util.List;
import java.util.Objects;

import r1.a_2;
import r1.c_2;

import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import util.DataChecks;

public class EmojiPackage implements Validatable {
    @a_2
    @c_2("name")
    public String name;
    @a_2
    @c_2("seq")
    public int order;
    @a_2
    @c_2("icon")
    public String icon;
    @a_2
    @c_2("expressions")
    public List<EmojiInfo> emojiList;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EmojiPackage)) return false;
        EmojiPackage that = (EmojiPackage) o;
        // Requires non-null name, icon and emojiList on this object. order is not compared.
        return  name.equals(that.name) &&
                icon.equals(that.icon) &&
                emojiList.equals(that.emojiList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, icon, emojiList);
    }

    @Override
    public boolean isValid() {
        emojiList = DataChecks.filterValid(emojiList, "无效的表情: ");
        // Filters the emoji list, but validity depends only on name and icon, so an empty list
        // still passes.
        return DataChecks.allNotEmpty(name, icon);
    }

    /**
     * Room column converter. A null column value maps to a null list.
     */
    @TypeConverter
    public static List<EmojiPackage> toEmojiPackage(String json) {
        if (json == null) {
            return null;
        } else {
            return new JsonConverter().fromJson(json, new u1.a_2<List<EmojiPackage>>() {
            }.getType());
        }
    }

    @TypeConverter
    public static String fromEmojiPackage(List<EmojiPackage> emoji) {
        return new JsonConverter().toJson(emoji);
    }
}
