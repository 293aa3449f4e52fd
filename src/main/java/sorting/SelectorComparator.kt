/*
 * Orders values by the selector's key, with null keys sorting first.
 */
package sorting

class SelectorComparator(val kind: Int, private val selector: (Any?) -> Comparable<*>?) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = compareValues(selector(a), selector(b))
}
