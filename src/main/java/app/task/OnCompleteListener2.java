package app.task;

/**
 * Called once a task completes (TaskImpl runs it at once when the task is already complete).
 */
public interface OnCompleteListener2<TResult> {
    void onComplete(Task2<TResult> task);
}
