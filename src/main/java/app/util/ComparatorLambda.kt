/*
 * For kind 1, orders items by the keys that keySelector returns, with a null key sorting before
 * any non-null one; other kinds throw.
 */
package app.util

class ComparatorLambda(val kind: Int, val keySelector: (Any?) -> Any?) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        1 -> compareValues(keySelector(a) as Comparable<Any>?, keySelector(b) as Comparable<Any>?)
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
