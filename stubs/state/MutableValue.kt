// Stand-in name for the Compose runtime MutableState.
package state

typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
