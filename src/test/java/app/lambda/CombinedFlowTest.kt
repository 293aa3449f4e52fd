/*
 * Checks CombinedFlow, which takes a kind, a source and a transform wrapper and turns them into a
 * flow whose collected values are compared. Kinds 0, 3 and 4 combine an array of flows into one
 * value. Kinds 1, 2, 6 and 9 map each element of a single flow, and kind 5 maps a state flow.
 */
package app.lambda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CombinedFlowTest {
    @Suppress("UNCHECKED_CAST")
    private fun collect(kind: Int, source: Any, transform: Any) = runBlocking { (CombinedFlow(kind, source, transform) as Flow<Any?>).toList() }

    @Test
    fun combinesFlows() {
        val flows = arrayOf<Flow<*>>(flowOf(1), flowOf(10))
        val sum: suspend (Array<Any?>) -> Any? = { v -> v.sumOf { it as Int } }
        // Flows of 1 and 10 combine once into a sum of 11.
        assertEquals(listOf(11), collect(0, flows, C9.l(sum)))
        assertEquals(listOf(11), collect(3, flows, z9.D_2(sum)))
        assertEquals(listOf(11), collect(4, flows, B9.m(sum)))
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun mapsFlow() {
        val source = flowOf(1, 2)
        // Each element is mapped on its own, e.g. 1 + 1 = 2 and 2 + 1 = 3.
        assertEquals(listOf(2, 3), collect(1, source, yb.s_2 { (it as Int) + 1 }))
        assertEquals(listOf(3, 4), collect(2, source, g8.r_2 { (it as Int) + 2 }))
        assertEquals(listOf(4, 5), collect(6, source, u8.n_2 { (it as Int) + 3 }))
        assertEquals(listOf(4, 5), collect(9, source, u8.n_2 { (it as Int) + 3 }))
        // A state flow never completes, so only its first value is read: 4 doubled gives 8.
        val state = CombinedFlow(5, MutableStateFlow(4), { v: Any? -> (v as Int) * 2 }) as Flow<Any?>
        assertEquals(8, runBlocking { state.first() })
    }
}
