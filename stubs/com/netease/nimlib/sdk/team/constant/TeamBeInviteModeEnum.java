// Stand-in for the IM SDK's TeamBeInviteModeEnum.
package com.netease.nimlib.sdk.team.constant;

public enum TeamBeInviteModeEnum { NeedAuth, NoAuth }
