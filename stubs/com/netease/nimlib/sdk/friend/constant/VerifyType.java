// Stand-in for the IM SDK's VerifyType.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType { DIRECT_ADD, VERIFY_REQUEST, AGREE_ADD, REJECT_ADD }
