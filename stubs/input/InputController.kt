// Stand-in for Compose's mutator mutex and the drag scope it hands out.
package input

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import priority.InputSource

class InputController {
    private class Holder(val priority: InputSource, val job: Job)

    private var current: Holder? = null
    private val lock = Any()
    private val mutex = Mutex()

    suspend fun mutate(priority: InputSource, block: suspend () -> Unit) = coroutineScope {
        val mine = Holder(priority, coroutineContext[Job]!!)
        synchronized(lock) {
            val old = current
            if (old != null && priority < old.priority) throw CancellationException("Current mutation had a higher priority")
            // Cancels with a plain CancellationException; Compose's MutatorMutex uses its own
            // MutationInterruptedException.
            old?.job?.cancel(CancellationException("Mutation interrupted"))
            current = mine
        }
        try {
            mutex.withLock { block() }
        } finally {
            synchronized(lock) { if (current === mine) current = null }
        }
    }
}

class ControllerScope(val controller: InputController)
