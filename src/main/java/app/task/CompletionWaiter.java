package app.task;

/**
 * Marker for what waits on a task's completion (the outcome listeners hold one and release it).
 */
public interface CompletionWaiter {
}
