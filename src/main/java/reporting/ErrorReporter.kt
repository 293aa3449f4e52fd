/*
 * Reports errors; the default logs each throwable at error level under its tag.
 */
package reporting

import android.util.Log

interface ErrorReporter {
    fun reportError(t: Throwable)
}

class DefaultErrorReporter(private val tag: String = "ErrorReporter") : ErrorReporter {
    override fun reportError(t: Throwable) {
        Log.e(tag, t.message, t)
    }
}
