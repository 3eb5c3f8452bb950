// Stand-in for the QQ connect SDK's thread pool (not served): the executor its asynchronous
// requests run on.
package lib.qq.open.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ThreadPool {
    private ThreadPool() {
    }

    public static final Executor executor = Executors.newCachedThreadPool();
}
