// Stand-in for kotlinx-coroutines-play-services' Deferred.asTask completion handler (the module is not served).
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.coroutines.cancellation.CancellationException

object TasksKt {
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun a(cts: CancellationTokenSource, d: Deferred<*>, src: TaskCompletionSource<Any?>, cause: Throwable?): Any {
        if (cause is CancellationException) {
            cts.cancel()
            return Unit
        }
        val e = d.getCompletionExceptionOrNull()
        // Wraps other throwables in RuntimeException; the library's asTask uses the Tasks API's
        // RuntimeExecutionException.
        if (e == null) src.setResult(d.getCompleted()) else src.setException(e as? Exception ?: RuntimeException(e))
        return Unit
    }
}
