/*
 * Base of the queue chain: an AbstractQueue subclass with no members.
 */
package queue;

import java.util.AbstractQueue;

public abstract class QueueBase<E> extends AbstractQueue<E> {}
