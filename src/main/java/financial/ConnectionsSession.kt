/*
 * Session data holding an optional token JSON string.
 */
package financial

data class ConnectionsSession(val tokenJson: String?)
