// Stand-in for the Compose UI focus nodes (Compose is not served).
package focus

import focusevents.FocusEvents
import modifier.ModifierNode

enum class FocusState { Active, ActiveParent, Captured, Inactive }

class FocusProperties { var canFocus: Boolean = true }

interface FocusPropertiesNode { fun applyFocusProperties(properties: FocusProperties) }

interface FocusEventNode {
    val node: ModifierNode
    fun onFocusEvent(state: FocusState)
}

open class FocusPropertiesModifierNode(var canFocus: Boolean) : ModifierNode(0x800), FocusPropertiesNode {
    override fun applyFocusProperties(properties: FocusProperties) { properties.canFocus = canFocus }
}

open class FocusEventModifierNode(val onEvent: (FocusState) -> Unit) : ModifierNode(0x1000), FocusEventNode {
    override fun onFocusEvent(state: FocusState) = onEvent(state)
}

open class FocusTargetNode : ModifierNode(0x400) {
    var focusState: FocusState = FocusState.Inactive
    fun currentFocusState(): FocusState = focusState

    fun invalidateFocus() {
        val read = FocusProperties()
        var n = node.parent
        while (n != null && n !is FocusTargetNode) {
            (n as? FocusPropertiesNode)?.applyFocusProperties(read)
            n = n.parent
        }
        // Any state other than Inactive, ActiveParent included, drops straight to Inactive here.
        // Compose clears only an Active or Captured target, and does it through the focus owner.
        if (!read.canFocus && focusState != FocusState.Inactive) focusState = FocusState.Inactive
    }

    fun requestUpdate() {
        val before = focusState
        invalidateFocus()
        if (before != focusState) FocusEvents.refresh(this)
    }
}
