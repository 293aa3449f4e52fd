// Stand-in for the Compose UI focus event helpers (Compose is not served).
package focusevents

import focus.FocusEventNode
import focus.FocusState
import focus.FocusTargetNode
import modifier.ModifierNode
import node.nodes
import node.DelegatingNode

object FocusEvents {
    fun resolveState(node: FocusEventNode): FocusState {
        for (target in targetsOf(node.node)) {
            val state = target.currentFocusState()
            if (state != FocusState.Inactive) return state
        }
        return FocusState.Inactive
    }

    fun refresh(target: FocusTargetNode) {
        var n = ancestor(target.node)
        while (n != null && n !is FocusTargetNode) {
            if (n is FocusEventNode) n.onFocusEvent(resolveState(n))
            n = ancestor(n)
        }
    }

    fun targetsOf(node: ModifierNode): List<FocusTargetNode> {
        val out = ArrayList<FocusTargetNode>()
        collect(node, out)
        val first = node.child
        if (first != null) firstBelow(first, out) else childHeads(node).forEach { firstBelow(it, out) }
        return out
    }

    private fun ancestor(n: ModifierNode): ModifierNode? = n.parent ?: n.layoutNode?.parent?.nodes()?.lastOrNull()

    private fun childHeads(n: ModifierNode): List<ModifierNode> = n.node.layoutNode?.children?.mapNotNull { it.head } ?: emptyList()

    private fun firstBelow(start: ModifierNode, out: MutableList<FocusTargetNode>) {
        var n: ModifierNode? = start
        while (n != null) {
            if ((n.kindSet and 0x400) != 0) { collect(n, out); return }
            n = n.child
        }
        childHeads(start).forEach { firstBelow(it, out) }
    }

    private fun collect(n: ModifierNode, out: MutableList<FocusTargetNode>) {
        if (n is FocusTargetNode) out.add(n)
        else if ((n.kindSet and 0x400) != 0 && n is DelegatingNode) {
            var d = n.delegate
            while (d != null) { collect(d, out); d = d.child }
        }
    }
}
