// Stand-in for the IM SDK's TeamTypeEnum.
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum { Normal, Advanced }
