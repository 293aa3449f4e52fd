/*
 * Checks that ArrayFactory, given a source array of flows and a kind, builds an array whose
 * element type depends on the kind and whose length equals the source's.
 */
package app.lambda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test

class ArrayFactoryTest {
    @Test
    fun arrayPerKind() {
        val flows = arrayOf<Flow<*>>(flowOf(1), flowOf(2))
        // Maps each kind to its expected component type. With two source flows, every result must
        // have length 2.
        val types = mapOf(0 to Any::class.java, 16 to Any::class.java, 17 to Any::class.java, 1 to forms.FieldError::class.java,
            3 to forms.FieldError::class.java, 8 to forms.FieldError::class.java, 10 to forms.FieldError::class.java, 2 to cb.l::class.java,
            7 to String::class.java, 4 to List::class.java, 18 to List::class.java, 19 to List::class.java)
        for ((kind, type) in types) {
            val a = ArrayFactory(flows, kind).invoke() as Array<*>
            assertEquals("$kind", listOf(type, 2), listOf(a.javaClass.componentType, a.size))
        }
        // An empty source gives an empty array.
        assertEquals(0, (ArrayFactory(arrayOf(), 0).invoke() as Array<*>).size)
    }
}
