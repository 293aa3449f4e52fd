/*
 * Item predicate chosen by kind: kind 7 matches hidden items, and any other kind throws.
 */
package widgets

class ItemLambda(val arity: Int, val kind: Int) : (ItemEntry) -> Boolean {
    override fun invoke(item: ItemEntry): Boolean = when (kind) {
        7 -> !item.visible
        else -> throw IllegalArgumentException("Unknown item predicate $kind")
    }
}
