/*
 * Returns the application context, or the given context when that is null.
 */
package startup

import android.content.Context

class ContextInitializer(private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = context.applicationContext ?: context
}
