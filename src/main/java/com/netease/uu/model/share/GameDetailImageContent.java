/*
 * Builds the data for a shareable game-detail image. The static from method creates a new instance
 * and copies game fields from a GameDetail and share settings from a ShareImageResponse into it,
 * including the qrCode and slogan fields inherited from BaseImageContent.
 */
package com.netease.uu.model.share;

import com.netease.uu.model.GameDetail;
import com.netease.uu.model.Label;
import com.netease.uu.model.response.ShareImageResponse;

import vendor.share.image.content.BaseImageContent;

import java.util.List;

public class GameDetailImageContent extends BaseImageContent {

    public String iconUrl;
    public String topImageUrl;
    public String name;
    public String publisher;
    public long follows;
    public List<Label> labels;
    public String desc;

    public String shareIcon;
    public List<String> sharePlatforms;

    /**
     * detail, detail.game, detail.imageUrls and shareImageResponse must all be non-null. Lists are
     * assigned by reference, so the new object shares them with its sources.
     */
    public static GameDetailImageContent from(GameDetail detail, ShareImageResponse shareImageResponse) {
        GameDetailImageContent imageContent = new GameDetailImageContent();
        imageContent.iconUrl = detail.game.iconUrl;
        // With no images, topImageUrl stays null; otherwise only the image at index 0 is used,
        // even when there are several.
        if (!detail.imageUrls.isEmpty()) {
            imageContent.topImageUrl = detail.imageUrls.get(0);
        }
        imageContent.name = detail.game.name;
        imageContent.publisher = detail.publisher;
        imageContent.follows = detail.follows;
        imageContent.labels = detail.labels;
        imageContent.desc = detail.desc;
        imageContent.qrCode = shareImageResponse.qrCode;
        imageContent.slogan = shareImageResponse.slogan;
        imageContent.shareIcon = shareImageResponse.iconUrl;
        imageContent.sharePlatforms = shareImageResponse.sharePlatforms;
        return imageContent;
    }
}
