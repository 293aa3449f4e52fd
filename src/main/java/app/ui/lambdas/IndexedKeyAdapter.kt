/*
 * For kind 22, treats the argument as an Int index and passes both the index and the item at that
 * index to indexedKey. An index out of range throws, and so does any other kind.
 */
package app.ui.lambdas

class IndexedKeyAdapter(val kind: Int, val indexedKey: Any?, val items: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (kind) {
        22 -> {
            val index = p as Int
            (indexedKey as (Int, Any?) -> Any?)(index, (items as List<*>)[index])
        }
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
