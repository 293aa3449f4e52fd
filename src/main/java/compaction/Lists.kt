/*
 * Sizes 0 and 1 give fresh immutable lists, while larger lists are trimmed and returned as the
 * same object.
 */
package compaction

object Lists {
    fun <T> compact(list: ArrayList<T>): List<T> = when (list.size) {
        0 -> emptyList()
        1 -> listOf(list[0])
        else -> list.also { it.trimToSize() }
    }
}
