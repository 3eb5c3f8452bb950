package com.netease.uu.model.comment;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import r1.a_2;
import r1.c_2;

import com.netease.ps.framework.network.Validatable;

import util.DataChecks;

public class InteractionSubject implements Validatable {
    @a_2
    @c_2("id")
    public String id;

    @a_2
    @c_2("type") // 1: text; 2: image, 3: video
    public int postType;

    @a_2
    @c_2("title")
    public String title;

    @a_2
    @c_2("icon_url")
    public String iconUrl;

    @a_2
    @c_2("content")
    public String content;

    @a_2
    @c_2("post_url")
    public String postUrl;

    @a_2
    @c_2("url")
    public String url;

    @a_2
    @c_2("deleted")
    public boolean deleted = false;

    @a_2
    @c_2("liked")
    public boolean liked = false;

    @a_2
    @c_2("read_only")
    public boolean readOnly = false;

    /**
     * Without an icon, the subject needs url, title or content, and an image post must have a url.
     * With an icon, it is rejected only when url, content and title are all set. Both paths need
     * an id.
     */
    @Override
    public boolean isValid() {
        if (!DataChecks.isNotEmpty(iconUrl)) {
            if (!DataChecks.isNotEmpty(url) && !DataChecks.isNotEmpty(title) && !DataChecks.isNotEmpty(content)) {
                return false;
            }
            if (postType == PostType.IMAGE) {
                if (!DataChecks.isNotEmpty(url)) {
                    return false;
                }
            }
        } else {
            // with an icon, url, content and title must not all be set
            if (DataChecks.allNotEmpty(url, content, title)) {
                return false;
            }
        }

        return DataChecks.isNotEmpty(id);
    }

    /**
     * Same rules as the icon-less branch of isValid, applied whatever iconUrl holds.
     */
    public boolean isValidPosts() {
        if (!DataChecks.isNotEmpty(url) && !DataChecks.isNotEmpty(title) && !DataChecks.isNotEmpty(content)) {
            return false;
        }
        if (postType == PostType.IMAGE) {
            if (!DataChecks.isNotEmpty(url)) {
                return false;
            }
        }
        return DataChecks.isNotEmpty(id);
    }

    /**
     * Mirrors the type field. VOTE (4) is missing from that field's inline note.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PostType.TEXT, PostType.IMAGE, PostType.VIDEO, PostType.VOTE})
    public @interface PostType {
        int TEXT = 1;
        int IMAGE = 2;
        int VIDEO = 3;
        int VOTE = 4;
    }

    public boolean isImagePost() {
        return postType == PostType.IMAGE;
    }

    /**
     * A game subject needs both id and iconUrl.
     */
    public boolean isValidGame() {
        return DataChecks.allNotEmpty(id, iconUrl);
    }

    public boolean isVideoPost() {
        return postType == PostType.VIDEO;
    }
}
