/*
 * await never blocks: it returns the result of a task that reports complete, and otherwise throws
 * ExecutionException wrapping the task's exception, which may be null. CountDownListener holds a
 * one-count latch.
 */
package app.tasks;

import app.task.CompletionWaiter;
import app.task.Completable;
import app.task.Task2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public final class Tasks {

  public static <TResult> TResult await(Task2<TResult> task) throws ExecutionException {
    if (task.isComplete()) {
      Object obj = task.getResult();
      return (TResult)obj;
    }
    else {
        throw new ExecutionException(task.getException());
    }
  }

  public static final class CountDownListener<TResult> implements CompletionWaiter, Completable<TResult> {

      public final CountDownLatch latch = new CountDownLatch(1);
  }
}
