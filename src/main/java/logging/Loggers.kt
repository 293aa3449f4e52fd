/*
 * Shared logger that discards every message.
 */
package logging

object Loggers {
    val NOOP: Logger = object : Logger {
        override fun debug(msg: String) {}
        override fun error(msg: String, t: Throwable?) {}
    }
}
