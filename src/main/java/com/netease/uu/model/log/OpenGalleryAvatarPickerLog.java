/*
 * Logs opening the gallery avatar picker as an OTHERS event.
 */
package com.netease.uu.model.log;

public class OpenGalleryAvatarPickerLog extends OthersLog {
    public OpenGalleryAvatarPickerLog() {
        super("OPEN_GALLERY_AVATAR_PICKER");
    }
}
