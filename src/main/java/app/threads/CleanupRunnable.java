/*
 * Wraps a task so the running thread's FastThreadLocal values are removed after it ends, even by
 * exception.
 */
package app.threads;

import java.util.Objects;

public
final
class CleanupRunnable implements Runnable {
  public final Runnable task;
  
  public CleanupRunnable(Runnable task) {
    Objects.requireNonNull(task, "runnable");
    this.task = task;
  }
  
  @Override
  public final void run() {
    try {
      task.run();
    } finally {
      FastThreadLocal.removeAll();
    }
  }
}
