/*
 * Unchecked exception built only from a cause; its message comes from that cause.
 */
package errors

class InitializationException(cause: Throwable) : RuntimeException(cause)
