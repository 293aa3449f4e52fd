/*
 * Alias to item.NamedItem for use in this package.
 */
package locale

typealias NamedItem = item.NamedItem
