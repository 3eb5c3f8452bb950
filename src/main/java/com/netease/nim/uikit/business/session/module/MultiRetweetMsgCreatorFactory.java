/*
 * Keeps a single creator in a static field and sends every createMsg call to it. Until
 * registerCreator has stored a non-null creator, each request fails at once through the callback.
 */
package com.netease.nim.uikit.business.session.module;

import com.netease.nim.uikit.api.model.CreateMessageCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MultiRetweetMsgCreatorFactory {

    private static IMultiRetweetMsgCreator msgCreator;

    public static void createMsg(List<IMMessage> messageList, boolean isMergeForward, CreateMessageCallback callback) {
        if (msgCreator == null) {
            // Code 1 is what callers receive when no creator has been registered.
            callback.onFailed(1);
        } else {
            msgCreator.create(messageList, isMergeForward, callback);
        }
    }

    public static void registerCreator(IMultiRetweetMsgCreator creator) {
        // A later call replaces the earlier creator, and passing null sends createMsg back to the
        // failing path.
        msgCreator = creator;
    }

}
