/*
 * Converts any exception to ApiException: existing ones pass through unchanged, IO errors get a
 * network-error message, others keep their message or fall back to the class name; new ones get
 * status 0 and keep the original as cause.
 */
package errormapping

import java.io.IOException

class ApiException(message: String?, val statusCode: Int = 0, cause: Throwable? = null) : Exception(message, cause)

object ExceptionMapper {
    fun toApiException(e: Exception): ApiException? = when (e) {
        is ApiException -> e
        is IOException -> ApiException("Network error: ${e.message}", 0, e)
        else -> ApiException(e.message ?: e.javaClass.name, 0, e)
    }
}
