/*
 * When a task reports complete, reads its result and counts down the waiter's latch on the given
 * executor under this object's lock; the waiter must be a Tasks.CountDownListener, or the cast
 * fails.
 */
package app.tasks;

import app.task.Completable;
import app.task.OnCompleteListener2;
import app.task.Task2;

import java.util.concurrent.Executor;

public final class SuccessCompleteListener<TResult> implements OnCompleteListener2<TResult> {

  public final Object lock = new Object();
  public Completable<TResult> listener;
  public Executor executor;

  public SuccessCompleteListener(Executor executor, Completable<TResult> completable) {
    this.listener = completable;
    this.executor = executor;
  }

  @Override
  public final void onComplete(final Task2<TResult> task) {
    if (task.isComplete()) {
      this.executor.execute(new Runnable() {
        @Override
        public final void run() {
          synchronized (SuccessCompleteListener.this.lock) {
            if (SuccessCompleteListener.this.listener != null) {
              // The result is read and discarded; only the latch count-down signals the waiter.
              task.getResult();
              ((Tasks.CountDownListener<?>)SuccessCompleteListener.this.listener).latch.countDown();
            }
          }
        }
      });
    }
  }
}
