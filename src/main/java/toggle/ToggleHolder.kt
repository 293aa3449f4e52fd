/*
 * Holds an observable Compose boolean, false unless another initial value is given.
 */
package toggle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ToggleHolder(initial: Boolean = false) {
    val toggled: MutableState<Boolean> = mutableStateOf(initial)
}
