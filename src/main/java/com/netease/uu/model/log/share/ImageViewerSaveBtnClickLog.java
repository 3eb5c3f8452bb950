/*
 * Builds the IMAGE_VIEWER_SAVE_BTN_CLICK log, whose JSON value holds source, gid and post_id. The
 * constructor is private, so each instance comes from one of two factories, and each factory fixes
 * the source tag to image_viewer or post_image_viewer.
 */
package com.netease.uu.model.log.share;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.params.JsonParams;

public class ImageViewerSaveBtnClickLog extends OthersLog {
    private static JsonObject makeValue(@NonNull String source, @NonNull String gid, @NonNull String postId) {
        JsonObject json = JsonParams.buildJson("source", source, "gid", gid);
        json.addProperty("post_id", postId);
        return json;
    }

    private ImageViewerSaveBtnClickLog(@NonNull String source, @NonNull String gid, @NonNull String postId) {
        super("IMAGE_VIEWER_SAVE_BTN_CLICK", makeValue(source, gid, postId));
    }

    public static ImageViewerSaveBtnClickLog gameImgViewerLog(@NonNull String gid) {
        // post_id is still written here, as an empty string, so every log of this type carries the
        // same three keys.
        return new ImageViewerSaveBtnClickLog("image_viewer", gid, "");
    }

    public static ImageViewerSaveBtnClickLog postImgViewerLog(@NonNull String gid, @NonNull String postId) {
        return new ImageViewerSaveBtnClickLog("post_image_viewer", gid, postId);
    }
}
