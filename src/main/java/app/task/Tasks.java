/*
 * Runs callables on the shared pool and lets a non-UI thread block until a task finishes. call
 * wraps the callable so that its result or exception completes a new task; if the pool rejects the
 * submission, the task fails at once. await reads the completed flag under the task's lock. If the
 * task is unfinished, await registers success and failure listeners sharing one latch, waits on
 * that latch, and then returns the result or throws the failure.
 */
package app.task;

import android.os.Looper;

import app.tasks.CallableRunner;
import app.tasks.ExecutorConfig;
import app.tasks.FailureCompleteListener;
import app.tasks.SuccessCompleteListener;
import app.tasks.TaskAwaiter;
import app.tasks.TaskImpl;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Contains utility methods for interacting with {@link Task2} objects.
 */
public final class Tasks {
  public static TaskAwaiter awaiter = new TaskAwaiter();

  public static <TResult> Task2<TResult> call(Callable<TResult> callable) {
    ThreadPoolExecutor threadPoolExecutor = TaskExecutors.instance.executor;
    TaskCompletionSource<TResult> taskCompletionSource = new TaskCompletionSource<TResult>();
    try {
      threadPoolExecutor.execute(new CallableRunner(taskCompletionSource, callable));
    } catch (java.lang.Exception e) {
      taskCompletionSource.setException(e);
    }
    return taskCompletionSource.task;
  }

  // Blocks until the task completes, then returns its result or throws its failure.
  public static <TResult> TResult await(Task2<TResult> task) throws ExecutionException, InterruptedException {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalStateException("await must not be called on the UI thread");
    }
    // The cast means await accepts only TaskImpl instances; any other Task2 subclass fails here.
    TaskImpl<TResult> taskImpl = (TaskImpl<TResult>) task;
    boolean complete;
    synchronized (taskImpl.lock) {
      complete = taskImpl.completed;
    }
    // An already finished task skips listener registration and returns at once.
    if (complete) {
      return TaskAwaiter.getResultOrThrow(task);
    }
    TaskAwaiter.AwaitListener<TResult> listener = new TaskAwaiter.AwaitListener<>();
    TaskExecutors executors = TaskExecutors.instance;
    ExecutorConfig.Scheduler successScheduler = executors.scheduler;
    taskImpl.addOnCompleteListener(new SuccessCompleteListener<>(successScheduler, listener));
    ExecutorConfig.Scheduler failureScheduler = executors.scheduler;
    taskImpl.addOnCompleteListener(new FailureCompleteListener<>(failureScheduler, listener));
    listener.latch.await();
    return TaskAwaiter.getResultOrThrow(task);
  }
}
