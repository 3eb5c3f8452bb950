/*
 * Logs opening the default avatar picker as an OTHERS event.
 */
package com.netease.uu.model.log;

public class OpenDefaultAvatarPickerLog extends OthersLog {
    public OpenDefaultAvatarPickerLog() {
        super("OPEN_DEFAULT_AVATAR_PICKER");
    }
}
