// Stand-in for the IM SDK's TeamUpdateModeEnum.
package com.netease.nimlib.sdk.team.constant;

public enum TeamUpdateModeEnum { Manager, All }
