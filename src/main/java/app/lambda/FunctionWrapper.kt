/*
 * Adapts a Kotlin function taking a PaymentResult to ResultCallback and forwards each onResult
 * call to it. Equality and hash code come from the wrapped function, so two wrappers around the
 * same function compare equal.
 */
package app.lambda

import callbacks.ResultCallback

import kotlin.jvm.internal.FunctionAdapter

import paymentcore.PaymentResult

class FunctionWrapper : ResultCallback, FunctionAdapter {
    constructor(function: (PaymentResult) -> Unit) {
        this.function = function
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onResult(result: PaymentResult) {
        function.invoke(result)
    }

    override fun equals(obj: Any?): Boolean {
        if (obj is ResultCallback && obj is FunctionAdapter) return function == obj.getFunctionDelegate()
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    @JvmField
    val function: (PaymentResult) -> Unit
}
