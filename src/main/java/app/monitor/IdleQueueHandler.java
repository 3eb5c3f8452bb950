/*
 * Flushes the event log once when its queue goes idle. Returning false removes it, so each
 * registration gives one flush.
 */
package app.monitor;

import android.os.MessageQueue;

import app.eventlog.EventLogger;

public final class IdleQueueHandler implements MessageQueue.IdleHandler {
    public static final IdleQueueHandler INSTANCE = new IdleQueueHandler();

    @Override // android.os.MessageQueue.IdleHandler
    public final boolean queueIdle() {
        EventLogger.InstanceHolder.instance.flush2();
        return false;
    }
}
