/*
 * Logging contract where info defaults to debug and error takes an optional throwable.
 */
package logging

interface Logger {
    fun debug(msg: String)
    fun info(msg: String) = debug(msg)
    fun error(msg: String, t: Throwable? = null)
}
