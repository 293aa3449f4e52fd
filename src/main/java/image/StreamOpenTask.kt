/*
 * Suspend lambda that opens a stream on the URL string in the holder's a field; a non-String there
 * throws ClassCastException, and opening blocks the thread until the connection answers.
 */
package image

import java.io.InputStream
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import support.TripleHolder

class StreamOpenTask(private val holder: TripleHolder, continuation: Continuation<*>?) : suspend (CoroutineScope) -> InputStream? {
    override suspend fun invoke(scope: CoroutineScope): InputStream? = URL(holder.a as String).openStream()
}
