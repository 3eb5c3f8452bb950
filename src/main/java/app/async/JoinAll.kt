/*
 * Suspends until all given jobs complete, joining each in argument order.
 */
package app.async

import kotlinx.coroutines.Job

suspend fun joinAll(vararg jobs: Job) {
    jobs.forEach { it.join() }
}
