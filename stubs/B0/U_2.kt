// Stand-in for a Compose DisposableEffect result under its shrunk name (the runtime AAR is not served).
package B0

class U_2(val kind: Int, val captured: Any?) {
    fun dispose() {
        when (kind) {
            7 -> (captured as f.e_2).remove()
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
