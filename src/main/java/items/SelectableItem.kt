/*
 * Immutable item id, alongside an empty ActionItem class.
 */
package items

data class SelectableItem(val id: String)

class ActionItem
