// Stand-in for the Compose runtime recomposer and its pending-key grouping types (Compose is not served).
package runtime

import collection.OpenHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow

enum class RecomposerState { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

class Recomposer {
    val stateLock = Any()
    val state = MutableStateFlow(RecomposerState.Inactive)
    var closeCause: Throwable? = null
        private set
    private var frameAwaiter: Continuation<Unit>? = null

    suspend fun awaitFrame(): Unit = suspendCoroutine { synchronized(stateLock) { frameAwaiter = it; deriveState() } }

    fun takeFrameAwaiter(): Continuation<Unit>? {
        val awaiter = frameAwaiter
        frameAwaiter = null
        deriveState()
        return awaiter
    }

    fun close(cause: Throwable? = null) {
        synchronized(stateLock) {
            if (state.value > RecomposerState.ShuttingDown) {
                closeCause = cause
                state.value = RecomposerState.ShuttingDown
            }
        }
    }

    private fun deriveState() {
        if (state.value <= RecomposerState.ShuttingDown) return
        // Only a waiting frame decides PendingWork versus Idle here; Compose's recomposer also
        // weighs pending invalidations and compositions.
        state.value = if (frameAwaiter != null) RecomposerState.PendingWork else RecomposerState.Idle
    }
}

data class CompoundKey(val key: Any?, val objectKey: Any?)

class KeyEntry(val key: Int, val objectKey: Any?) {
    override fun toString() = "KeyEntry($key, $objectKey)"
}

class PendingGroup(val entries: List<KeyEntry>)

class GroupedEntries(val map: OpenHashMap<Any, Any>) {
    operator fun get(key: Any): Any? = map[key]
}
