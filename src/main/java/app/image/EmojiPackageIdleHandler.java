/*
 * An idle callback that queues one emoji-package request with a fresh EmojiPackagesCallback when
 * its message queue goes idle.
 */
package app.image;

import android.os.MessageQueue;

import app.api.EmojiPackagesRequest;
import network.RequestDispatcher;

public final class EmojiPackageIdleHandler implements MessageQueue.IdleHandler {
    public static final EmojiPackageIdleHandler INSTANCE = new EmojiPackageIdleHandler();

    @Override
    public final boolean queueIdle() {
        RequestDispatcher.get(AppContextKt.getAppContext())
                .add(new EmojiPackagesRequest(new EmojiPackagesCallback()));
        // Returning false removes the handler from the queue, so it fires once per registration.
        return false;
    }
}
