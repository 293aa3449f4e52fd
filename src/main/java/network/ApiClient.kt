/*
 * Builds HTTP requests and reads their responses. ApiRequest encodes params into a query string,
 * and ConnectionReader turns an open HTTPS connection into an ApiResponse. AnalyticsExecutor posts
 * analytics params form-encoded in the background.
 */
package network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class ApiClient(val options: Any?, val logger: Logger)

class ApiRequest(
    val baseUrl: String, val method: String = "GET", val params: Map<String, String> = emptyMap(),
    val headers: Map<String, String> = emptyMap(),
) {
    /**
     * Keys and values are URL-encoded as UTF-8, so the pair ("a b", "x&y") becomes "a+b=x%26y".
     * Pairs are joined with "&" in map order.
     */
    val query: String get() = params.entries.joinToString("&") { enc(it.key) + "=" + enc(it.value) }
    /**
     * Only a GET with params gets a query appended; any other method, or empty params, returns
     * baseUrl as it is.
     */
    fun url(): String = if (method == "GET" && params.isNotEmpty()) "$baseUrl?$query" else baseUrl
    private fun enc(s: String) = java.net.URLEncoder.encode(s, "UTF-8")
}

data class ApiResponse(val code: Int, val body: String?, val headers: Map<String, List<String>>) {
    val isOk: Boolean get() = code in 200..299
}

class ConnectionReader(private val connection: HttpsURLConnection) {
    fun read(): ApiResponse {
        val code = connection.responseCode
        // Non-2xx responses are read from errorStream, which can be null; in that case the body is
        // null.
        val stream = if (code in 200..299) connection.inputStream else connection.errorStream
        val body = stream?.bufferedReader()?.use { it.readText() }
        return ApiResponse(code, body, connection.headerFields.filterKeys { it != null })
    }
}

data class AnalyticsRequest(val url: String, val params: Map<String, Any?>)

interface AnalyticsFactory {
    fun create(event: analytics.AnalyticsEvent, params: Map<String, Any?>): AnalyticsRequest
}

class AnalyticsExecutor(private val logger: Logger, private val workContext: CoroutineDispatcher) {
    fun send(request: AnalyticsRequest) {
        // Each call launches in a new scope on workContext and returns at once; no caller waits
        // for the post or can cancel it.
        CoroutineScope(workContext).launch {
            try {
                val body = request.params.entries.joinToString("&") {
                    // A null value is sent as the text "null", through toString.
                    java.net.URLEncoder.encode(it.key, "UTF-8") + "=" + java.net.URLEncoder.encode(it.value.toString(), "UTF-8")
                }
                val connection = URL(request.url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.outputStream.use { it.write(body.toByteArray()) }
                // Reading responseCode completes the request and waits for the reply before
                // logging.
                logger.debug("Analytics event sent: ${connection.responseCode}")
                connection.disconnect()
            } catch (e: Exception) {
                logger.error("Analytics request failed", e)
            }
        }
    }
}
