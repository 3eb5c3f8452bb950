/*
 * Creates daemon, minimum-priority LocalMapThreads whose tasks are wrapped in CleanupRunnable and
 * named by pool and thread number.
 */
package app.threads;

import java.util.Objects;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
	public static final AtomicInteger POOL_NUMBER = new AtomicInteger();
	public final AtomicInteger threadNumber = new AtomicInteger();
	public final String namePrefix;
	public final boolean daemon;
	public final int priority;
	public final ThreadGroup group;
	
	public NamedThreadFactory(String poolName) {
		Objects.requireNonNull(poolName, "poolName");
		// POOL_NUMBER is shared by all factories and threadNumber is per factory. For example, if
		// this is the second factory created, pool io names its threads io-2-1, io-2-2 and so on.
		this.namePrefix = poolName + "-" + POOL_NUMBER.incrementAndGet() + '-';
		this.daemon = true;
		this.priority = Thread.MIN_PRIORITY;
		this.group = null;
	}
	
	@Override
	public final Thread newThread(Runnable r) {
		// Wrapping here means LocalMapThread's constructor sees a CleanupRunnable and does not
		// wrap it again.
		Runnable wrapped = r instanceof CleanupRunnable ? r : new CleanupRunnable(r);
		String name = namePrefix + threadNumber.incrementAndGet();
		Thread thread = new LocalMapThread(group, wrapped, name);
		try {
			if (thread.isDaemon() != daemon) {
				thread.setDaemon(daemon);
			}
			
			if (thread.getPriority() != priority) {
				thread.setPriority(priority);
			}
		} catch (Exception ignored) {
			// Keep the thread with its default settings
		}
		
		return thread;
	}
}
