/*
 * Checks that FunctionWrapper adapts a one-argument function to ResultCallback by forwarding
 * onResult, and that its equality and hash code follow the wrapped function.
 */
package app.lambda

import callbacks.ResultCallback
import org.junit.Assert.*
import org.junit.Test
import paymentcore.PaymentResult

class FunctionWrapperTest {
    @Test fun onResultInvokesFunction() {
        val got = mutableListOf<PaymentResult>()
        val r = PaymentResult()
        FunctionWrapper { got += it }.onResult(r)
        assertEquals(listOf(r), got)
    }

    @Test fun equalWhenWrappingEqualFunction() {
        val f: (PaymentResult) -> Unit = {}
        val w = FunctionWrapper(f)
        assertSame(f, w.getFunctionDelegate())
        assertEquals(FunctionWrapper(f), w)
        assertEquals(f.hashCode(), w.hashCode())
        // A wrapper around another function is not equal, and neither is a hand-written
        // ResultCallback with the same behavior.
        assertNotEquals(w, FunctionWrapper {})
        assertNotEquals(w, object : ResultCallback { override fun onResult(result: PaymentResult) = f(result) })
        val g = object : () -> Unit, (PaymentResult) -> Unit { override fun invoke() {}; override fun invoke(p: PaymentResult) {} }
        // Even over one object that fits both function types, FunctionWrapper and
        // UnitFunctionWrapper are unequal, so the wrapper type also takes part in equality.
        assertNotEquals(FunctionWrapper(g), UnitFunctionWrapper(g))
    }
}
