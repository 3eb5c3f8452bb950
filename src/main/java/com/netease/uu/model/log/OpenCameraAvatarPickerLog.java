/*
 * Logs opening the camera avatar picker as an OTHERS event.
 */
package com.netease.uu.model.log;

public class OpenCameraAvatarPickerLog extends OthersLog {
    public OpenCameraAvatarPickerLog() { super("OPEN_CAMERA_AVATAR_PICKER"); }
}
