// Stand-in for a reflection library's storage manager (memoized lookups).
package storage

class StorageManager(val debugName: String) {
    private object NullValue

    @Suppress("UNCHECKED_CAST")
    fun <K, V> memoize(compute: (K) -> V): (K) -> V {
        val cache = HashMap<Any?, Any?>()
        return { key -> synchronized(cache) { cache.getOrPut(key) { compute(key) ?: NullValue } }.let { if (it === NullValue) null else it } as V }
    }
}
