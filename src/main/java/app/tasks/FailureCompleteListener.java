/*
 * Releases a count-down waiter when a task reports it is not complete, doing the release on the
 * given executor under this object's lock. The waiter must be a Tasks.CountDownListener, or the
 * cast fails.
 */
package app.tasks;

import app.task.CompletionWaiter;
import app.task.OnCompleteListener2;
import app.task.Task2;

import java.util.concurrent.Executor;

public final class FailureCompleteListener<TResult> implements OnCompleteListener2<TResult> {

    public final Object lock = new Object();
    public CompletionWaiter listener;
    public Executor executor;

    public FailureCompleteListener(Executor executor, CompletionWaiter listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task2<TResult> task) {
        // With TaskImpl, isComplete is false both before completion and when the task ended with
        // an exception.
        if (!task.isComplete()) {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (FailureCompleteListener.this.lock) {
                        if (FailureCompleteListener.this.listener != null) {
                            task.getException();
                            ((Tasks.CountDownListener<?>)FailureCompleteListener.this.listener).latch.countDown();
                        }
                    }
                }
            });
        }
    }
}
