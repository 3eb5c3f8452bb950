/*
 * Holds one process-wide thread pool sized by ExecutorConfig's core and maximum counts, plus the
 * config's scheduler, which Tasks hands to completion listeners. The work queue is unbounded, so
 * the pool does not grow past its core size. Idle threads, core ones included, end after one
 * second.
 */
package app.task;

import app.tasks.ExecutorConfig;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Executes tasks.
 */
public final class TaskExecutors {
  public static final TaskExecutors instance;

  public final ThreadPoolExecutor executor;
  public final ExecutorConfig.Scheduler scheduler;

  public TaskExecutors() {
    ExecutorConfig config = ExecutorConfig.instance;
    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(ExecutorConfig.corePoolSize, ExecutorConfig.maxPoolSize, 1L,
        TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    threadPoolExecutor.allowCoreThreadTimeOut(true);
    executor = threadPoolExecutor;
    scheduler = config.scheduler;
  }

  static {
    instance = new TaskExecutors();
  }
}
