/*
 * Maps long keys to values using two parallel arrays whose first size keys stay sorted, which
 * allows binary search. Removed entries are marked with the shared DELETED object rather than
 * shifted out. When garbage is set, the next insert that needs room compacts the arrays.
 */
package collection

import search.SortedSearch

object SparseMarkers {
    /**
     * A single shared instance that can be told apart only by identity, and never equals a stored
     * value.
     */
    @JvmField
    val DELETED: Any = Any()
}

class LongKeyedArray(initialCapacity: Int? = null) {
    var keys = LongArray(initialCapacity ?: 10)
    var values = arrayOfNulls<Any?>(initialCapacity ?: 10)
    var size = 0
    /**
     * Set while DELETED markers may remain, and cleared by compact.
     */
    var garbage = false

    fun get(key: Long): Any? {
        val i = SortedSearch.binarySearch(keys, size, key)
        // A missing key, a deleted slot and a stored null all give null.
        return if (i < 0 || values[i] === SparseMarkers.DELETED) null else values[i]
    }

    fun put(key: Long, value: Any?) {
        var i = SortedSearch.binarySearch(keys, size, key)
        // An existing key is overwritten in place, including a slot that holds DELETED, which
        // brings it back to life.
        if (i >= 0) {
            values[i] = value
            return
        }
        i = i.inv()
        // The insertion point lies between smaller and larger keys, so reusing a DELETED slot
        // there keeps the keys sorted without shifting anything.
        if (i < size && values[i] === SparseMarkers.DELETED) {
            keys[i] = key
            values[i] = value
            return
        }
        // Compacting moves entries, so the insertion point must be searched for again afterwards.
        if (garbage) {
            compact()
            i = SortedSearch.binarySearch(keys, size, key).inv()
        }
        if (size >= keys.size) {
            // Doubles the capacity with a floor of 4, so a full array of 10 grows to 20.
            val n = maxOf(size * 2, 4)
            keys = keys.copyOf(n)
            values = values.copyOf(n)
        }
        // Shifts the tail one place right to open slot i; size - i is 0 when appending at the end.
        System.arraycopy(keys, i, keys, i + 1, size - i)
        System.arraycopy(values, i, values, i + 1, size - i)
        keys[i] = key
        values[i] = value
        size++
    }

    /**
     * Slides live entries down over the DELETED ones in order, so the keys stay sorted.
     */
    private fun compact() {
        var o = 0
        for (i in 0 until size) {
            val v = values[i]
            if (v !== SparseMarkers.DELETED) {
                keys[o] = keys[i]
                values[o++] = v
            }
        }
        // Nulls the freed tail so the old values are not kept reachable.
        values.fill(null, o, size)
        size = o
        garbage = false
    }
}
