// Stand-in for the IM SDK's QChat push config parameter (QChatPushService names it; the app sends none).
package com.netease.nimlib.sdk.qchat.param;

public class QChatPushConfigParam {
}
