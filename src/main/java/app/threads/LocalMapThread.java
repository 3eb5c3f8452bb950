/*
 * Thread holding its ThreadLocalMap in a field; the three-argument constructor wraps a target not
 * already wrapped in CleanupRunnable.
 */
package app.threads;

import internal.ThreadLocalMap;

public
final
class LocalMapThread extends Thread {
  public ThreadLocalMap threadLocalMap;
  
  public LocalMapThread() {}
  
  public LocalMapThread(ThreadGroup group, Runnable target, String name) {
    super(group, target instanceof CleanupRunnable ? target : new CleanupRunnable(target), name);
  }
  
}
