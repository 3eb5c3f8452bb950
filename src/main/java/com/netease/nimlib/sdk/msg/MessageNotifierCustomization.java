/*
 * Serializable hooks that build revoke tip, notification content and ticker strings from a name
 * and IMMessage.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public interface MessageNotifierCustomization extends Serializable {
    String makeRevokeMsgTip(String account, IMMessage message);

    String makeNotifyContent(String nick, IMMessage message);

    String makeTicker(String nick, IMMessage message);
}
