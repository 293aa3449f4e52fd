// Stand-in for an open-addressing hash map with exposed key/value arrays (the collection AAR is not served).
package collection

class OpenHashMap<K : Any, V>(initialCapacity: Int) {
    var keys: Array<Any?> = arrayOfNulls(slotsFor(initialCapacity))
        private set
    var values: Array<Any?> = arrayOfNulls(keys.size)
        private set
    private var used = BooleanArray(keys.size)
    var size: Int = 0
        private set

    fun findKeyIndex(key: K): Int {
        val found = probe(key)
        if (found >= 0) return found
        if ((size + 1) * 4 > keys.size * 3) grow()
        val slot = probe(key).inv()
        used[slot] = true
        size++
        return slot.inv()
    }

    @Suppress("UNCHECKED_CAST")
    operator fun get(key: K): V? = probe(key).let { if (it >= 0) values[it] as V else null }

    private fun probe(key: K): Int {
        var i = (key.hashCode() * -0x61c88647 ushr 1) % keys.size
        while (used[i]) {
            if (keys[i] == key) return i
            i = (i + 1) % keys.size
        }
        return i.inv()
    }

    private fun grow() {
        val oldKeys = keys
        val oldValues = values
        val oldUsed = used
        keys = arrayOfNulls(oldKeys.size * 2)
        values = arrayOfNulls(keys.size)
        used = BooleanArray(keys.size)
        for (i in oldKeys.indices) {
            if (!oldUsed[i]) continue
            val slot = probe(oldKeys[i] as K).inv()
            used[slot] = true
            keys[slot] = oldKeys[i]
            values[slot] = oldValues[i]
        }
    }

    private companion object {
        fun slotsFor(capacity: Int): Int = Integer.highestOneBit(maxOf(capacity * 2, 8) - 1) shl 1
    }
}
