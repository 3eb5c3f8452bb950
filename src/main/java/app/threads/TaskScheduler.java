/*
 * Scheduled executor that can be iterated and hands out a TaskFuture.
 */
package app.threads;

import java.util.concurrent.ScheduledExecutorService;

public
interface TaskScheduler extends ScheduledExecutorService, Iterable {
  TaskFuture getFuture();
}
