/*
 * Adapts a no-argument Kotlin function to CompletionCallback and calls it on each onComplete. Two
 * wrappers are equal when their wrapped functions are, and the hash code is the function's own.
 */
package app.lambda

import callbacks.CompletionCallback

import kotlin.jvm.internal.FunctionAdapter

class UnitFunctionWrapper : CompletionCallback, FunctionAdapter {
    constructor(function: () -> Unit) {
        this.function = function
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onComplete() {
        function.invoke()
    }

    override fun equals(obj: Any?): Boolean {
        if (obj is CompletionCallback && obj is FunctionAdapter) return function == obj.getFunctionDelegate()
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    @JvmField
    val function: () -> Unit
}
