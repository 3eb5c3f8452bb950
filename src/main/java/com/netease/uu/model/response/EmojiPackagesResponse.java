package com.netease.uu.model.response;

import com.netease.uu.model.comment.EmojiPackage;

import java.util.Collections;
import java.util.List;

import serialization.JsonField;
import serialization.JsonKey;

import util.DataChecks;

public class EmojiPackagesResponse extends UUNetworkResponse {
    @JsonField
    @JsonKey("list")
    public List<EmojiPackage> emojiPackages;

    @Override
    public boolean isValid() {
        // Invalid packages are filtered out before sorting.
        emojiPackages = DataChecks.filterValid(emojiPackages, "无效的表情包: ");
        // Sorts by order, highest first: orders 1, 5, 2 become 5, 2, 1.
        Collections.sort(emojiPackages, (ep1, ep2) -> ep2.order - ep1.order);
        return true;
    }
}
