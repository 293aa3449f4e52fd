/*
 * Wraps a caller-owned observable boolean as the checked state.
 */
package toggle

import androidx.compose.runtime.MutableState

class ToggleState(val checked: MutableState<Boolean>)
