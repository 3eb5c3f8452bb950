/*
 * A read-only view of an asynchronous result: whether it has finished, and its value or failure.
 */
package app.task;

public abstract class Task2<TResult> {
  public abstract java.lang.Exception getException();

  public abstract TResult getResult();

  public abstract boolean isComplete();
}
