/*
 * Models the state of an asynchronous result. Only AsyncSuccess returns a value from getOrNull, so
 * AsyncLoading keeps its value but still gives null there. errorOf returns a throwable only for
 * AsyncFail.
 */
package async

abstract class Async {
    open fun getOrNull(): Any? = null
}

object AsyncUninitialized : Async()

class AsyncLoading(val value: Any? = null) : Async()

data class AsyncSuccess(val value: Any?) : Async() {
    override fun getOrNull(): Any? = value
}

data class AsyncFail(val error: Throwable) : Async()

object AsyncErrors {
    fun errorOf(a: Async): Throwable? = (a as? AsyncFail)?.error
}
