// Stand-in for the Compose focus manager (Compose is not served; the host hands one in).
package androidx.compose.ui.focus

interface FocusManager {
    fun clearFocus(force: Boolean = false)
    fun moveFocus(focusDirection: FocusDirection): Boolean
}

enum class FocusDirection { Next }
