/*
 * View model keeping screen state in a flow; currentState returns its latest value.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

open class ScreenViewModel(initial: Any?) : ViewModel() {
    val state = MutableStateFlow(initial)
    fun currentState(): Any? = state.value
}
