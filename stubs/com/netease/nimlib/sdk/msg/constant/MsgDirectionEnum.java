// Stand-in for the IM SDK's MsgDirectionEnum.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum { Out, In }
