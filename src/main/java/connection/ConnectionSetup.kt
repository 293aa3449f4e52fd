/*
 * Prepares an HTTPS connection for a request by setting timeouts, disabling caches, and applying
 * the method and headers. For POST it also writes the form-encoded body. It must run before the
 * connection is opened.
 */
package connection

import network.ApiRequest
import javax.net.ssl.HttpsURLConnection

class ConnectionSetup(val kind: Int) : (HttpsURLConnection, ApiRequest) -> Unit {
    override fun invoke(connection: HttpsURLConnection, request: ApiRequest) {
        // Both the connect and read timeouts are 30,000 ms, so a stalled request fails rather than
        // waiting forever.
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        connection.useCaches = false
        connection.requestMethod = request.method
        request.headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
        if (request.method == "POST") {
            connection.doOutput = true
            // Headers must be set before the output stream is requested, because requesting it
            // opens the connection.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
            // The query's UTF-8 bytes match the declared charset, and use closes the stream even
            // when writing throws.
            connection.outputStream.use { it.write(request.query.toByteArray()) }
        }
    }

    companion object { const val TIMEOUT_MS = 30_000 }
}
