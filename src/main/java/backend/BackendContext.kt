/*
 * Declares a config marker type, a value supplier interface, and a holder that pairs an Android
 * context with a config.
 */
package backend

import android.content.Context

interface BackendConfig

interface ValueProvider {
    fun get(): Any?
}

class BackendContext(val context: Context, val config: BackendConfig)
