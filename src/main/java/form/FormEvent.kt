/*
 * Selection events passed to a callback, plus a holder for one click action.
 */
package form

enum class FormEvent { SELECTED, DESELECTED }

class FormEventSink(private val onEvent: (FormEvent) -> Unit) {
    fun send(event: FormEvent) = onEvent(event)
}

class ClickTarget(val onClick: () -> Unit)
