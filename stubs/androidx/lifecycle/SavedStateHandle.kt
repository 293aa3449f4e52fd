// Stand-in for androidx SavedStateHandle (the lifecycle-viewmodel-savedstate AAR is not served): a map of saved values.
package androidx.lifecycle

class SavedStateHandle(initial: Map<String, Any?> = emptyMap()) {
    private val values = HashMap(initial)
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T? = values[key] as T?
    operator fun <T> set(key: String, value: T?) { values[key] = value }
}
