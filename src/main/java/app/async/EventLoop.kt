/*
 * Runs queued Task objects one at a time from a growable ring buffer, and keeps a packed use count
 * that decides when shutdown() fires. getEnqueue appends at the write index and doubles the array
 * when it fills. runNextTask takes a task from the read index.
 */
package app.async

import zd.a_2

abstract class EventLoop : Dispatcher() {
    var useCount = 0L
    var shutdownRequested = false
    var taskQueue: a_2<Task<*>>? = null

    /**
     * True only once the count reaches 4294967296; e.g. one unconfined plus two confined
     * increments give 4294967298, while each confined increment alone adds just 1.
     */
    val isActive: Boolean
        get() = useCount >= useCountDelta(true)

    /**
     * Returns 0 after running a task and Long.MAX_VALUE when the queue is empty or absent.
     */
    open fun processNextEvent(): Long = if (runNextTask().not()) Long.MAX_VALUE else 0L

    open fun shutdown() {

    }

    /**
     * Only a confined increment sets shutdownRequested, which decrementUseCount needs before it
     * will call shutdown().
     */
    fun incrementUseCount(unconfined: Boolean) {
        useCount += useCountDelta(unconfined)
        if (unconfined == true) {
            return
        } else {
            shutdownRequested = true
        }
    }

    /**
     * Calls shutdown() once the count drops to zero or below after any earlier confined increment;
     * callers must decrement with the same flag they incremented with.
     */
    fun decrementUseCount(unconfined: Boolean) {
        useCount -= useCountDelta(unconfined)
        if (useCount > 0) {
            return
        } else {
            if (shutdownRequested == false) {
                return
            } else {
                shutdown()
            }
        }
    }

    fun runNextTask(): Boolean {
        val queue = taskQueue ?: return false
        val pos = queue.b
        val write = queue.c
        val task = if (pos == write) {
            null
        } else {
            val elements = queue.a
            val element = elements[pos]
            elements[pos] = null
            // Masking wraps the read index only while the array length is a power of two; nulling
            // the slot first drops the queue's reference to the task.
            queue.b = pos + 1 and elements.size - 1
            element as Task<*>
        }

        task?.run()
        return task != null
    }

    fun useCountDelta(unconfined: Boolean): Long =
        if (unconfined) {
            4294967296L
        } else {
            1L
        }

    fun getEnqueue(task: Task<*>) {
        val extraArray = taskQueue ?: a_2<Task<*>>().also { taskQueue = it }
        val elements = extraArray.a
        val tail = extraArray.c
        elements[tail] = task
        extraArray.c = elements.size - 1 and tail + 1
        val head = extraArray.b
        if (extraArray.c != head) {
            return
        } else {
            // Queue is full: double the capacity and unwrap the ring buffer
            val oldSize = elements.size
            // E.g. size 8, head 3: slots 3..7 move to new 0..4 and slots 0..2 to new 5..7, leaving
            // head 0 and tail 8 in a 16-slot array.
            val newElements = arrayOfNulls<Any?>(oldSize shl 1)
            elements.copyInto(newElements, startIndex = head)
            extraArray.a.copyInto(
                newElements,
                extraArray.a.size - extraArray.b,
                endIndex = extraArray.b
            )
            extraArray.a = newElements
            extraArray.b = 0
            extraArray.c = oldSize
            return
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
