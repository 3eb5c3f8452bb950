/*
 * Holds five flows, each pairing an executor created with a thread count of 1 with the list of
 * download ids queued on it. MessageDispatcher picks a flow by these lists, and DeliverTask
 * shrinks them.
 */
package download.flow;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import com.liulishuo.filedownloader.util.FileDownloadExecutors;

public final class FlowPool {

    private static final int FLOW_COUNT = 5;

    public final MessageDispatcher.MessageListener listener;
    public final ArrayList<Flow> flows;

    public FlowPool(final MessageDispatcher.MessageListener listener) {
        this.listener = listener;
        flows = new ArrayList<>();
        for (int i = 0; i < FLOW_COUNT; ++i) {
            flows.add(new Flow(i));
        }
    }

    /**
     * Represents a bound thread-pool(executor) for a set of download identifiers.
     */
    public final class Flow {
        public final ThreadPoolExecutor executor;
        /**
         * Holds one entry per undelivered message, so an id may appear several times and the list
         * size measures the flow's backlog.
         */
        public final ArrayList<Integer> ids;
        public final FlowPool owner = FlowPool.this;

        public Flow(final int index) {
            ids = new ArrayList<>();
            executor = FileDownloadExecutors.newDefaultThreadPool(
                    1, "Flow-" + index);
        }
    }




}
