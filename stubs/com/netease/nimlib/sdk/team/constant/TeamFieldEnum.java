// Stand-in for the IM SDK's TeamFieldEnum.
package com.netease.nimlib.sdk.team.constant;

/** A team property: its key in a team-update notification ("tinfo") and the type of its value. */
public enum TeamFieldEnum {
    Name(3, String.class), ICON(20, String.class), Introduce(14, String.class), Announcement(15, String.class),
    Extension(18, String.class), Ext_Server_Only(19, String.class), VerifyType(16, VerifyTypeEnum.class),
    InviteMode(21, TeamInviteModeEnum.class), BeInviteMode(22, TeamBeInviteModeEnum.class),
    TeamUpdateMode(23, TeamUpdateModeEnum.class), TeamExtensionUpdateMode(24, TeamExtensionUpdateModeEnum.class),
    MaxMemberCount(4, Integer.class), AllMute(101, TeamAllMuteModeEnum.class);

    private final int value;
    private final Class<?> fieldType;

    TeamFieldEnum(int value, Class<?> fieldType) {
        this.value = value;
        this.fieldType = fieldType;
    }

    public int getValue() {
        return value;
    }

    public Class<?> getFieldType() {
        return fieldType;
    }
}
