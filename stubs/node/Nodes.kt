// Stand-in for the Compose UI layout-node tree and its node helpers (Compose is not served).
package node

import modifier.ModifierNode
import vector.GrowableArray

class ViewRef(val view: Any?)

open class DelegatingNode(kindSet: Int = 0) : ModifierNode(kindSet) {
    var delegate: ModifierNode? = null
        private set

    override var isAttached: Boolean = false
        set(value) {
            field = value
            var d = delegate
            while (d != null) { d.isAttached = value; d = d.child }
        }

    fun <T : ModifierNode> delegate(node: T): T {
        node.delegatingNode = this
        node.isAttached = isAttached
        kindSet = kindSet or node.kindSet
        var last = delegate ?: run { delegate = node; return node }
        while (true) last = last.child ?: break
        last.child = node
        node.parent = last
        return node
    }
}

fun LayoutNode.setNodes(vararg nodes: ModifierNode) {
    head = nodes.firstOrNull()
    for ((i, n) in nodes.withIndex()) {
        n.layoutNode = this
        n.parent = nodes.getOrNull(i - 1)
        n.child = nodes.getOrNull(i + 1)
    }
}

fun LayoutNode.nodes(): List<ModifierNode> = generateSequence(head) { it.child }.toList()

fun LayoutNode.addChild(child: LayoutNode) {
    children.add(child)
    child.parent = this
}

fun LayoutNode.attach(attached: Boolean = true) {
    nodes().forEach { it.isAttached = attached }
    children.forEach { it.attach(attached) }
}

object Nodes {
    /**
     * These helpers only bump a counter on the owning layout node; Compose's invalidations
     * schedule real semantics, remeasure or redraw work.
     */
    fun invalidateSemantics(node: ModifierNode) { node.node.layoutNode?.let { it.semanticsInvalidations++ } }

    fun invalidateMeasurement(node: ModifierNode) { node.node.layoutNode?.let { it.measureInvalidations++ } }

    fun invalidateDraw(node: ModifierNode) { node.node.layoutNode?.let { it.drawInvalidations++ } }

    fun pop(stack: GrowableArray<ModifierNode>?): ModifierNode? =
        if (stack == null || !stack.isNotEmpty()) null else stack.removeAt(stack.size - 1)

    fun addChildren(into: GrowableArray<ModifierNode>, node: ModifierNode) {
        val children = node.node.layoutNode?.children ?: return
        for (i in children.indices.reversed()) children[i].head?.let { into.add(it) }
    }
}
