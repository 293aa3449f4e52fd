/*
 * Immutable wrapper around one text value.
 */
package formentries

data class FormEntry(val text: String)
