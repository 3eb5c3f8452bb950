/*
 * Logs the step from the user-info dialog to profile editing as an OTHERS event.
 */
package com.netease.uu.model.log;

public class ModifyUserInfoDialogToEditProfileLog extends OthersLog {
    public ModifyUserInfoDialogToEditProfileLog() {
        super("MODIFY_USER_INFO_DIALOG_TO_EDIT_PROFILE");
    }
}
