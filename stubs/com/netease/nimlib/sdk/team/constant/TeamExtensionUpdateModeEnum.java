// Stand-in for the IM SDK's TeamExtensionUpdateModeEnum.
package com.netease.nimlib.sdk.team.constant;

public enum TeamExtensionUpdateModeEnum { Manager, All }
