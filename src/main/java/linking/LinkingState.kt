/*
 * Holds an optional view effect that defaults to null.
 */
package linking

data class LinkingState(val viewEffect: Any? = null)
