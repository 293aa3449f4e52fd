/*
 * Keeps only the latest job. enqueue cancels the previous job before launching the new one, and
 * both methods lock the instance. Cancellation is cooperative, so an old job may briefly overlap
 * the new one.
 */
package queue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class JobQueue {
    private var current: Job? = null

    @Synchronized
    fun enqueue(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job {
        current?.cancel()
        return scope.launch(block = block).also { current = it }
    }

    @Synchronized
    fun cancel() {
        current?.cancel()
        current = null
    }
}
