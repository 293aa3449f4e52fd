/*
 * Checks that LazyValueParameter runs its value function only on first read, runs it again after a
 * throw, and caches the first successful result. It also checks that copy() takes a new owner,
 * name and index, keeps the other settings, and shares one computation with the source parameter.
 */
package app.compose.internal

import annotations.Annotations
import descriptors.SourceElement
import functions.FunctionDescriptor
import names.Name
import org.junit.Assert.*
import org.junit.Test
import types.KotlinType

class LazyValueParameterTest {
    private val t = KotlinType()
    private val o = object : FunctionDescriptor {}
    private val n = Name.identifier("q")
    private val o2 = object : FunctionDescriptor {}

    private fun param(f: () -> Any?) =
        LazyValueParameter(o, null, 0, Annotations.EMPTY, n, t, true, true, false, t, object : SourceElement {}, f)

    @Test fun lazyOnceAndRetriedAfterThrow() {
        var runs = 0
        // The first run throws and the second returns a list. So `runs` reaches 2: one failed
        // attempt, then one success that is cached.
        val p = param { if (runs++ == 0) error("") else listOf(1) }
        assertEquals(0, runs)
        assertThrows(IllegalStateException::class.java) { p.lazyValue.value }
        // Both reads return the same instance, and `runs` stays at 2, so a cached value does not
        // run the function again.
        assertSame(p.lazyValue.value, p.lazyValue.value); assertEquals(2, runs)
    }

    @Test fun copy() {
        var runs = 0
        val p = param { runs++; listOf(1) }
        val c = p.copy(o2, Name.identifier("r"), 3) as LazyValueParameter
        // The copy reports `SourceElement.NO_SOURCE` as its source and itself, not `p`, as
        // `original`.
        assertEquals(listOf(o2, Name.identifier("r"), 3, Annotations.EMPTY, t, true, true, false, t, SourceElement.NO_SOURCE, c),
            listOf(c.containingDeclaration, c.name, c.index, c.annotations, c.type, c.declaresDefaultValue(), c.isCrossinline, c.isNoinline, c.varargElementType, c.source, c.original))
        // Reading the copy first triggers the one shared computation. `p` then sees the same list,
        // and `runs` stays at 1.
        assertSame(c.lazyValue.value, p.lazyValue.value); assertEquals(listOf(1), p.lazyValue.value); assertEquals(1, runs)
        val bad = param { "" }.copy(o, n, 0) as LazyValueParameter
        // Copying succeeds, but reading the copy's value casts the shared result. A function that
        // returns a String therefore fails here with ClassCastException.
        assertThrows(ClassCastException::class.java) { bad.lazyValue.value }
    }
}
