/*
 * String constants for the tag argument of the authority logs. With SOURCE retention the
 * annotation is absent at runtime, but the constants remain usable.
 */
package com.netease.uu.model.log.permission;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AuthorityTag {
    String NOTIFICATION = "notification";
    String DOWNLOAD = "download";
    String IMAGE_PICK = "image_pick";
    String IMAGE_SAVE = "image_save";
    String SHARE_IMAGE_SAVE = "share_image_save";
    String CAMERA = "camera";
}
