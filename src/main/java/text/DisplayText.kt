/*
 * Wraps a single string of text as a value type.
 */
package text

data class DisplayText(val text: String)
