/*
 * Holds one message with its timing and id. Because this is a data class, equality compares the
 * payload by array reference.
 */
package media

data class TimedMessage(val scheme: String, val value: String, val durationMs: Long, val id: Long, val payload: ByteArray)
