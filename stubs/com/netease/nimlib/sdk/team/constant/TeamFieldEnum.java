// Stand-in for the IM SDK's TeamFieldEnum.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum { Name, ICON, Introduce, Announcement, Extension, Ext_Server_Only, VerifyType, InviteMode, BeInviteMode, TeamUpdateMode, TeamExtensionUpdateMode, MaxMemberCount, AllMute }
