/*
 * Binary search over the first size entries of a LongArray sorted in ascending order.
 */
package search

object SortedSearch {
    fun binarySearch(keys: LongArray, size: Int, key: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            // ushr keeps the midpoint correct even if lo + hi overflows.
            val mid = (lo + hi) ushr 1
            val v = keys[mid]
            when {
                v < key -> lo = mid + 1
                v > key -> hi = mid - 1
                else -> return mid
            }
        }
        // A missing key returns minus the insertion point, minus one. For [10, 20, 30] and key 25,
        // lo ends at 2, giving -3.
        return lo.inv()
    }
}
