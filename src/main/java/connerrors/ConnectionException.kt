/*
 * Wraps an IOException together with its request id. The message combines the id and the cause's
 * message, and a null id appears as the text null.
 */
package connerrors

import java.io.IOException

class ConnectionException(message: String, val requestId: String?, cause: Throwable?) : Exception(message, cause) {
    companion object {
        @JvmStatic
        fun create(e: IOException, requestId: String?): ConnectionException =
            ConnectionException("Could not connect to $requestId: ${e.message}", requestId, e)
    }
}
