// Stand-in for the Compose UI modifier node (Compose is not served).
package modifier

import node.LayoutNode

abstract class ModifierNode(var kindSet: Int = 0) {
    var delegatingNode: ModifierNode? = null
    open val node: ModifierNode get() = delegatingNode?.node ?: this
    open var isAttached: Boolean = false
    var parent: ModifierNode? = null
    var child: ModifierNode? = null
    var layoutNode: LayoutNode? = null
    val aggregateChildKindSet: Int get() = kindSet or (child?.aggregateChildKindSet ?: 0)
}
