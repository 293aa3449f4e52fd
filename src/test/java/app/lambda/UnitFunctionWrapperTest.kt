/*
 * Checks that UnitFunctionWrapper adapts a no-argument function to CompletionCallback by calling
 * it from onComplete, with equality and hash code taken from the wrapped function.
 */
package app.lambda

import callbacks.CompletionCallback
import org.junit.Assert.*
import org.junit.Test
import paymentcore.PaymentResult

class UnitFunctionWrapperTest {
    @Test fun onCompleteInvokesFunction() {
        var n = 0
        UnitFunctionWrapper { n++ }.onComplete()
        assertEquals(1, n)
    }

    @Test fun equalWhenWrappingEqualFunction() {
        val f: () -> Unit = {}
        val w = UnitFunctionWrapper(f)
        assertSame(f, w.getFunctionDelegate())
        assertEquals(UnitFunctionWrapper(f), w)
        assertEquals(f.hashCode(), w.hashCode())
        assertNotEquals(w, UnitFunctionWrapper {})
        // A hand-written CompletionCallback is not equal, and neither is a FunctionWrapper over
        // the same dual-typed object.
        assertNotEquals(w, object : CompletionCallback { override fun onComplete() = f() })
        val g = object : () -> Unit, (PaymentResult) -> Unit { override fun invoke() {}; override fun invoke(p: PaymentResult) {} }
        assertNotEquals(UnitFunctionWrapper(g), FunctionWrapper(g))
    }
}
