// Stand-in for the Compose UI focus invalidation manager's queues (Compose is not served).
package focusmanager

import focus.FocusEventNode
import focus.FocusPropertiesNode
import focus.FocusTargetNode

class FocusInvalidator {
    val focusPropertiesNodes = LinkedHashSet<FocusPropertiesNode>()
    val focusTargetNodes = LinkedHashSet<FocusTargetNode>()
    val focusEventNodes = LinkedHashSet<FocusEventNode>()
}
