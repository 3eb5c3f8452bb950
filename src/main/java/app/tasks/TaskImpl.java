/*
 * Task holding a result or exception and a listener list, all guarded by one lock. Listeners added
 * before completion wait in the list until notifyListeners runs them; ones added after completion
 * run at once on the caller's thread.
 */
package app.tasks;

import app.task.OnCompleteListener2;
import app.task.Task2;

import java.util.ArrayList;

public final class TaskImpl<TResult> extends Task2<TResult>  {

  public final Object lock = new Object();
  public ArrayList<OnCompleteListener2<TResult>> listeners = new ArrayList<OnCompleteListener2<TResult>>();
  public boolean completed;
  public TResult result;
  public Exception exception;

  public TaskImpl() {}

  public final Task2<TResult> addOnCompleteListener(OnCompleteListener2<TResult> listener) {
    boolean isComplete;
    synchronized (lock) {
      synchronized (lock) {
        isComplete = completed;
      }
      if (!isComplete) {
        listeners.add(listener);
      }
    }
    // Called outside the lock, so a listener that blocks does not hold up other calls on this
    // task.
    if (isComplete) {
      listener.onComplete(this);
    }
    return this;
  }

  @Override
  public final Exception getException() {
    synchronized (lock) {
      return exception;
    }
  }

  @Override
  public final TResult getResult() {
    synchronized (lock) {
      if (exception != null) {
        throw new RuntimeException(exception);
      }
      return result;
    }
  }

  @Override
  public final boolean isComplete() {
      synchronized (lock) {
          // A task that finished with an exception reports false here.
          return completed && exception == null;
      }
  }

  public final void notifyListeners() {
    synchronized (lock) {
      // Listeners run with the lock held, so another thread calling getResult or getException
      // waits until the loop ends; the first exception stops the loop and skips the rest.
      for (OnCompleteListener2<TResult> listener : listeners) {
        try {
          listener.onComplete(this);
        }
        catch(RuntimeException rt){
          throw rt;
        }
        catch (Exception e) {
          throw new RuntimeException(e);
        }
      }
      listeners = null;
    }
  }
}
