// Stand-in for a Compose snapshot read (the runtime AAR is not served).
package snapshot

class SnapshotReader(private val source: () -> Any?) {
    fun read(): Any? = source()
}
