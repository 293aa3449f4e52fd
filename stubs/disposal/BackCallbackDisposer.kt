// Stand-in for a Compose DisposableEffect result (the runtime AAR is not served).
package disposal

class BackCallbackDisposer(val kind: Int, val captured: Any?) {
    fun dispose() {
        when (kind) {
            7 -> (captured as androidx.activity.OnBackPressedCallback).remove()
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
