/*
 * Immutable wrapper around one text value.
 */
package input

data class InputValue(val text: String)
