/*
 * The post or item an interaction notification points at, with two validity checks. isValid also
 * accepts entries that carry an icon. isValidPosts is the check InteractionNotification uses when
 * no moment type is set.
 */
package com.netease.uu.model.comment;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class InteractionSubject implements Validatable {
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("type") // 1: text; 2: image, 3: video
    public int postType;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("icon_url")
    public String iconUrl;

    @Expose
    @SerializedName("content")
    public String content;

    @Expose
    @SerializedName("post_url")
    public String postUrl;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("deleted")
    public boolean deleted = false;

    @Expose
    @SerializedName("liked")
    public boolean liked = false;

    @Expose
    @SerializedName("read_only")
    public boolean readOnly = false;

    @Override
    public boolean isValid() {
        // Without an icon, the rules match isValidPosts: at least one of url, title or content
        // must be set, and an image post needs its url; postType 2 with only a title fails.
        if (!ValidationHelper.isNotEmpty(iconUrl)) {
            if (!ValidationHelper.isNotEmpty(url) && !ValidationHelper.isNotEmpty(title) && !ValidationHelper.isNotEmpty(content)) {
                return false;
            }
            if (postType == PostType.IMAGE) {
                if (!ValidationHelper.isNotEmpty(url)) {
                    return false;
                }
            }
        } else {
            // with an icon, url, content and title must not all be set
            if (ValidationHelper.allNotEmpty(url, content, title)) {
                return false;
            }
        }

        // Every path that reaches here still needs a non-empty id.
        return ValidationHelper.isNotEmpty(id);
    }

    public boolean isValidPosts() {
        if (!ValidationHelper.isNotEmpty(url) && !ValidationHelper.isNotEmpty(title) && !ValidationHelper.isNotEmpty(content)) {
            return false;
        }
        if (postType == PostType.IMAGE) {
            if (!ValidationHelper.isNotEmpty(url)) {
                return false;
            }
        }
        return ValidationHelper.isNotEmpty(id);
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PostType.TEXT, PostType.IMAGE, PostType.VIDEO, PostType.VOTE})
    public @interface PostType {
        // Codes match the server type noted on postType; VOTE = 4 extends that note.
        int TEXT = 1;
        int IMAGE = 2;
        int VIDEO = 3;
        int VOTE = 4;
    }

    public boolean isImagePost() {
        return postType == PostType.IMAGE;
    }

    /**
     * A game-style subject needs only id and iconUrl, regardless of postType and text.
     */
    public boolean isValidGame() {
        return ValidationHelper.allNotEmpty(id, iconUrl);
    }

    public boolean isVideoPost() {
        return postType == PostType.VIDEO;
    }
}
