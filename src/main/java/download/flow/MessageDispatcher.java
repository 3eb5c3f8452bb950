/*
 * Routes download messages either straight to the listener or onto one of the FlowPool's flows.
 * Messages marked IFlowDirectly skip the pool and run on the caller's thread. Other messages are
 * assigned under a lock on the flow list, which keeps a download's messages on the flow already
 * holding its id, so they run in order there.
 */
package download.flow;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.IFlowDirectly;

/**
 * Dispatches download callback messages to different executors(threads).
 */
public final class MessageDispatcher {

    public interface MessageListener {
        void onMessage(MessageSnapshot ms);
    }

    public static final class InstanceHolder {
        public static final MessageDispatcher INSTANCE = new MessageDispatcher();
    }

    /**
     * Both fields are volatile and checked on each dispatch, so a message arriving while its
     * path's field is null is dropped.
     */
    public volatile MessageListener listener;
    public volatile FlowPool flowPool;

    public final void dispatch(final MessageSnapshot ms) {
        if (ms instanceof IFlowDirectly) {
            if (listener != null) {
                listener.onMessage(ms);
            }
        } else if (this.flowPool != null) {
            FlowPool pool = this.flowPool;
            FlowPool.Flow target = null;
            try {
                // Messages of one download stay on the same flow; otherwise an idle or the least busy flow is used.
                synchronized (pool.flows) {
                    int id = ms.getId();
                    for (FlowPool.Flow flow : pool.flows) {
                        if (flow.ids.contains(id)) {
                            target = flow;
                            break;
                        }
                    }
                    if (target == null) {
                        // With backlogs 2, 1, 3, 1, 4 the second flow is picked, since a later tie
                        // doesn't replace it; an empty flow is taken at once.
                        int minSize = 0;
                        for (FlowPool.Flow flow : pool.flows) {
                            if (flow.ids.size() <= 0) {
                                target = flow;
                                break;
                            }
                            if (minSize != 0 && flow.ids.size() >= minSize) {
                                continue;
                            }
                            minSize = flow.ids.size();
                            target = flow;
                        }
                    }
                    target.ids.add(Integer.valueOf(id));
                }
            } finally {
                // Runs after the lock is released, so queuing the delivery doesn't hold the flow
                // list.
                target.executor.execute(new DeliverTask(target, ms));
            }
        }
    }


}
