// Stand-in for the IM SDK's DeleteTypeEnum: where a recent session is deleted (this device, the
// cloud, or both).
package com.netease.nimlib.sdk.msg.constant;

public enum DeleteTypeEnum {
    LOCAL, REMOTE, LOCAL_AND_REMOTE
}
