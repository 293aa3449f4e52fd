/*
 * Collector that maps each value before emitting it downstream; kind 6 casts mapper to s_2, 8 to
 * r_2, 12 to a plain function, any other kind to n_2, and a mismatched mapper throws
 * ClassCastException at emit.
 */
package flows

import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(private val kind: Int, private val downstream: FlowCollector<Any?>, private val mapper: Any?) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) = downstream.emit(
        when (kind) {
            6 -> (mapper as yb.s_2).map(value)
            8 -> (mapper as g8.r_2).map(value)
            12 -> (mapper as (Any?) -> Any?)(value)
            else -> (mapper as u8.n_2).map(value)
        }
    )
}
