package app.task;

import app.tasks.TaskImpl;

/**
 * Write side of a task: whichever of setResult or setException runs first decides the outcome.
 */
public final class TaskCompletionSource<TResult> {
  public final TaskImpl<TResult> task;

  public TaskCompletionSource() {
    task = new TaskImpl<TResult>();
  }

  // Completes the task only once; later calls are ignored.
  public final void setException(java.lang.Exception exception) {
    TaskImpl<TResult> task = this.task;
    synchronized (task.lock) {
      if (!task.completed) {
        task.completed = true;
        task.exception = exception;
        // Wakes threads waiting on the lock before listeners run, both while the lock is still
        // held.
        task.lock.notifyAll();
        task.notifyListeners();
      }
    }
  }

  // Completes the task only once; later calls are ignored.
  public final void setResult(TResult result) {
    TaskImpl<TResult> task = this.task;
    synchronized (task.lock) {
      if (!task.completed) {
        task.completed = true;
        task.result = result;
        task.lock.notifyAll();
        task.notifyListeners();
      }
    }
  }
}
