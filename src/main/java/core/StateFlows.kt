/*
 * Derives a read-only StateFlow from another through a transform, and sends a fixed result to a
 * sink on each send.
 */
package core

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

object StateFlows {
    fun <T, R> mapAsStateFlow(flow: StateFlow<T>, transform: (T) -> R): StateFlow<R> = MappedStateFlow(flow, transform)

    private class MappedStateFlow<T, R>(private val source: StateFlow<T>, private val transform: (T) -> R) : StateFlow<R> {
        // Runs transform on every read, with no caching, so it must be cheap and free of side
        // effects.
        override val value: R get() = transform(source.value)
        override val replayCache: List<R> get() = listOf(value)
        override suspend fun collect(collector: FlowCollector<R>): Nothing {
            // Equal consecutive mapped values reach the collector only once. Because a StateFlow
            // source never completes, this call does not return normally.
            source.map(transform).distinctUntilChanged().collect(collector)
            // Satisfies the Nothing return type, since collection of the source does not return.
            error("StateFlow collection never ends")
        }
    }
}

class ResultSender(val result: Any?, private val sink: (Any?) -> Unit) {
    /**
     * Each call sends the same result again.
     */
    fun send() = sink(result)
}
