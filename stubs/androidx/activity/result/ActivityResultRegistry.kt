// Stand-in for androidx.activity's result registry API (the AAR is not served).
package androidx.activity.result

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

fun interface ActivityResultCallback<O> { fun onActivityResult(result: O) }

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
    abstract fun unregister()
}

interface ActivityResultRegistryOwner { val activityResultRegistry: ActivityResultRegistry }

open class ActivityResultRegistry {
    private class Entry<O>(val contract: ActivityResultContract<*, O>, val callback: ActivityResultCallback<in O>)
    private val entries = HashMap<String, Entry<*>>()
    val launched = mutableListOf<Pair<String, Any?>>()

    fun <I, O> register(key: String, contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<in O>): ActivityResultLauncher<I> {
        entries[key] = Entry(contract, callback)
        return object : ActivityResultLauncher<I>() {
            // Launching here only records the key and input; the androidx registry instead passes
            // them to its abstract onLaunch.
            override fun launch(input: I) { check(key in entries) { "Launcher $key is unregistered" }; launched.add(key to input) }
            override fun unregister() { entries.remove(key) }
        }
    }

    fun dispatchResult(key: String, resultCode: Int, data: Intent?): Boolean {
        val entry = entries[key] ?: return false
        deliver(entry, resultCode, data)
        return true
    }

    private fun <O> deliver(entry: Entry<O>, resultCode: Int, data: Intent?) =
        entry.callback.onActivityResult(entry.contract.parseResult(resultCode, data))
}
