/*
 * Alias to entries.FieldEntry so this package can use it unqualified.
 */
package forms

typealias FieldEntry = entries.FieldEntry
