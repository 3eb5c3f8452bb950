/*
 * Runnable that calls a callable and completes the source with its return value, or with the
 * Exception it throws; Errors are not caught.
 */
package app.tasks;

import app.task.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class CallableRunner implements Runnable {

  public final TaskCompletionSource completionSource;
  public final Callable callable;

  public CallableRunner(TaskCompletionSource completionSource, Callable callable) {
    this.completionSource = completionSource;
    this.callable = callable;
  }

  @Override
  public final void run() {
    try {
      completionSource.setResult(callable.call());
    } catch (Exception e) {
      completionSource.setException(e);
    }
  }
}
