/*
 * Emoji package list response that drops invalid packages and sorts the rest by order, highest
 * first.
 */
package com.netease.uu.model.response;

import com.netease.uu.model.comment.EmojiPackage;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

public class EmojiPackagesResponse extends UUNetworkResponse {
    @Expose
    @SerializedName("list")
    public List<EmojiPackage> emojiPackages;

    @Override
    public boolean isValid() {
        emojiPackages = ValidationHelper.filterValid(emojiPackages, "无效的表情包: ");
        // The comparator subtracts ep1.order from ep2.order, which gives descending order:
        // packages ordered 1, 5, 3 end up as 5, 3, 1.
        Collections.sort(emojiPackages, (ep1, ep2) -> ep2.order - ep1.order);
        return true;
    }
}
