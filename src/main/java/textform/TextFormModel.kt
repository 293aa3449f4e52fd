/*
 * Keeps form text in a state flow that starts empty; each entered-text event replaces the whole
 * state with its text.
 */
package textform

import kotlinx.coroutines.flow.MutableStateFlow

data class TextFormState(val text: String)

data class TextEntered(val text: String)

class TextFormModel {
    val state = MutableStateFlow(TextFormState(""))
    fun onEvent(event: TextEntered) { state.value = TextFormState(event.text) }
}
