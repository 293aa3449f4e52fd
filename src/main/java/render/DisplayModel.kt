/*
 * Holds a model with its kind and its enabled and visible flags.
 */
package render

data class DisplayModel(val kind: Int, val model: Any?, val enabled: Boolean, val visible: Boolean)
