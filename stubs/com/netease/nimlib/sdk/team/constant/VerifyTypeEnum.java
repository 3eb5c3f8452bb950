// Stand-in for the IM SDK's VerifyTypeEnum.
package com.netease.nimlib.sdk.team.constant;

public enum VerifyTypeEnum { Free, Apply, Private }
