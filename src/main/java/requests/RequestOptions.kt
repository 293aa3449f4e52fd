/*
 * Holds request keys, an empty RequestDefaults class, and a session id whose writes other threads
 * see at once.
 */
package requests

import java.util.UUID

/** The process-wide analytics session. */
object AnalyticsSession {
    @Volatile var sessionId: UUID? = null
}

data class RequestOptions(val publishableKey: String, val stripeAccount: String? = null)

class RequestDefaults
