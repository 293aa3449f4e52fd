// Stand-in for Compose semantics properties (Compose is not served).
package G0

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object i_2 {
    @JvmField val a = SemanticsPropertyKey<Unit>("Heading")
    @JvmField val b = SemanticsPropertyKey<AccessibilityAction<() -> Boolean>>("OnClick")
}

object t {
    fun a(receiver: SemanticsPropertyReceiver) {
        receiver[i_2.a] = Unit
    }
}
