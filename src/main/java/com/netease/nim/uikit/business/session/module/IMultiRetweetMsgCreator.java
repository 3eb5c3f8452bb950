/*
 * Contract for turning a list of messages into one new message, with the isMergeForward flag
 * passed through, and reporting the outcome to a callback.
 */
package com.netease.nim.uikit.business.session.module;

import com.netease.nim.uikit.api.model.CreateMessageCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface IMultiRetweetMsgCreator {

    void create(List<IMMessage> messageList, boolean isMergeForward, CreateMessageCallback callback);
}
