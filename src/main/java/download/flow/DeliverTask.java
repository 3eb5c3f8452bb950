/*
 * Delivers one download message to the pool's listener on a flow's executor, then removes one
 * entry of its id from that flow.
 */
package download.flow;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public final class DeliverTask implements Runnable {

    public final FlowPool.Flow flow;
    public final MessageSnapshot snapshot;

    public DeliverTask(final FlowPool.Flow flow
            , final MessageSnapshot snapshot) {
        this.flow = flow;
        this.snapshot = snapshot;
    }

    @Override
    public final void run() {
        flow.owner.listener.onMessage(snapshot);
        // Boxing makes this remove(Object), which drops one matching id rather than the element at
        // that index.
        flow.ids.remove(Integer.valueOf(snapshot.getId()));
    }
}
