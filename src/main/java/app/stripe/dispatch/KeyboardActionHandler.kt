/*
 * Turns a keyboard action into a focus change chosen by kind and ignores the action scope. Kind 0
 * clears focus normally, kinds 2 and 4 move to the next field, and the rest force focus off.
 */
package app.stripe.dispatch

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class KeyboardActionHandler(
    val focusManager: FocusManager,
    val kind: Int,
) : (KeyboardActionScope) -> Any? {

    override fun invoke(scope: KeyboardActionScope): Any? {
        when (kind) {
            0 -> focusManager.clearFocus()
            1 -> focusManager.clearFocus(force = true)
            // moveFocus reports whether focus moved, but that result is discarded.
            2 -> focusManager.moveFocus(FocusDirection.Next)
            3 -> focusManager.clearFocus(force = true)
            4 -> focusManager.moveFocus(FocusDirection.Next)
            else -> focusManager.clearFocus(force = true)
        }
        return Unit
    }
}
