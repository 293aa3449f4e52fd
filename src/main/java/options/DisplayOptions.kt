/*
 * Holds a model together with its enabled and visible flags.
 */
package options

data class DisplayOptions(val model: Any?, val isEnabled: Boolean, val isVisible: Boolean)
