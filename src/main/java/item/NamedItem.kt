/*
 * Immutable item holding a single name.
 */
package item

data class NamedItem(val name: String)
