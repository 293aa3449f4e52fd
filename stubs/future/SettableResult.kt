// Stand-in for a settable future (Guava's SettableFuture is not served).
package future

import java.util.concurrent.CompletableFuture

class SettableResult : CompletableFuture<Any?>() {
    fun set(value: Any?): Boolean = complete(value)

    fun setException(t: Throwable): Boolean = completeExceptionally(t)
}
