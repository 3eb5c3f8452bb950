/*
 * Result handle for scheduled tasks, combining Future with ScheduledFuture's delay.
 */
package app.threads;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

public
interface TaskFuture<V> extends Future<V>, ScheduledFuture<V> {
}
