// Stand-in for the IM SDK's TeamInviteModeEnum.
package com.netease.nimlib.sdk.team.constant;

public enum TeamInviteModeEnum { Manager, All }
