/*
 * Immutable pair of a field's text and a completion flag.
 */
package entries

data class FieldEntry(val value: String, val isComplete: Boolean)
