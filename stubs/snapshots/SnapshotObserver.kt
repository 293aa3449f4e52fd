// Stand-in for the Compose runtime snapshot state observer (Compose is not served).
package snapshots

import vector.GrowableArray

class ScopeSet(initialCapacity: Int = 0) {
    var elements: Array<Any?> = emptyArray()
        private set
    var metadata: LongArray = longArrayOf(EMPTY_GROUP)
        private set
    var size: Int = 0
        private set

    init { if (initialCapacity > 0) resize(initialCapacity) }

    private val capacity: Int get() = elements.size

    fun add(e: Any?): Boolean {
        if (findSlot(e) >= 0) return false
        if ((size + 1) * 8 > capacity * 7) resize(maxOf(capacity * 2, 7))
        var i = hash(e) % capacity
        // Collisions move one slot at a time here; androidx.collection's ScatterSet probes groups
        // of eight slots in a triangular sequence.
        while (isFull(i)) i = (i + 1) % capacity
        elements[i] = e
        // The tag is the low seven bits of hashCode itself, whereas ScatterSet takes the low seven
        // bits of its scrambled hash.
        setByte(i, (e.hashCode() and 0x7F).toLong())
        size++
        return true
    }

    fun clear() {
        elements.fill(null)
        metadata.fill(EMPTY_GROUP)
        size = 0
    }

    private fun findSlot(e: Any?): Int {
        if (capacity == 0) return -1
        var i = hash(e) % capacity
        while (isFull(i)) {
            if (elements[i] == e) return i
            i = (i + 1) % capacity
        }
        return -1
    }

    private fun resize(minSlots: Int) {
        val old = elements.filterIndexed { i, _ -> isFull(i) }
        val groups = (minSlots + 1 + 7) / 8
        elements = arrayOfNulls(groups * 8 - 1)
        metadata = LongArray(groups + 1) { EMPTY_GROUP }
        size = 0
        old.forEach { add(it) }
    }

    private fun hash(e: Any?): Int = (e.hashCode() * -0x61c88647 ushr 1)

    private fun isFull(i: Int): Boolean = ((metadata[i shr 3] ushr ((i and 7) shl 3)) and 0xFFL) < 0x80L

    private fun setByte(i: Int, b: Long) {
        val shift = (i and 7) shl 3
        metadata[i shr 3] = (metadata[i shr 3] and (0xFFL shl shift).inv()) or (b shl shift)
    }

    private companion object { const val EMPTY_GROUP = -0x7f7f7f7f7f7f7f80L }
}

class ScopeMap(val onChanged: (Any?) -> Unit) {
    private val scopesByValue = HashMap<Any?, LinkedHashSet<Any?>>()
    val invalidated = ScopeSet()

    fun record(value: Any?, scope: Any?) { scopesByValue.getOrPut(value) { LinkedHashSet() }.add(scope) }

    fun recordInvalidation(changed: Set<Any?>): Boolean {
        var any = false
        for (value in changed) scopesByValue[value]?.forEach { if (invalidated.add(it)) any = true }
        return any
    }
}

class SnapshotObserver {
    val scopeMaps = GrowableArray(arrayOfNulls<ScopeMap>(16))
    var isSending: Boolean = false
    private val pendingChanges = ArrayDeque<Set<Any?>>()

    fun scopeMap(onChanged: (Any?) -> Unit): ScopeMap = synchronized(scopeMaps) { ScopeMap(onChanged).also { scopeMaps.add(it) } }

    fun notifyChanged(changed: Set<Any?>) { synchronized(pendingChanges) { pendingChanges.addLast(changed) } }

    companion object {
        @JvmStatic
        fun drainChanges(observer: SnapshotObserver): Boolean {
            var any = false
            while (true) {
                val changed = synchronized(observer.pendingChanges) { observer.pendingChanges.removeFirstOrNull() } ?: return any
                synchronized(observer.scopeMaps) {
                    for (i in 0 until observer.scopeMaps.size) {
                        if (observer.scopeMaps.content[i]!!.recordInvalidation(changed)) any = true
                    }
                }
            }
        }
    }
}
