// Stand-in for the Compose UI layout node and its setters (Compose is not served).
package node

import androidx.compose.ui.Modifier

class LayoutNode {
    var measurePolicy: Any? = null
    var localMap: Any? = null
    var compositeKeyHash = 0
    var modifier: Modifier = Modifier
    var parent: LayoutNode? = null
    val children = ArrayList<LayoutNode>()
    var head: modifier.ModifierNode? = null
    var semanticsInvalidations = 0
    var measureInvalidations = 0
    var drawInvalidations = 0
}

object NodeSetters {
    @JvmField val CONSTRUCTOR: () -> Any = ::LayoutNode
    /**
     * Only the field is stored; setting a real LayoutNode's measure policy also requests
     * remeasurement.
     */
    @JvmField val SET_MEASURE_POLICY: (Any?, Any?) -> Unit = { node, value -> (node as LayoutNode).measurePolicy = value }
    @JvmField val SET_LOCAL_MAP: (Any?, Any?) -> Unit = { node, value -> (node as LayoutNode).localMap = value }
    @JvmField val SET_KEY_HASH: (Any?, Any?) -> Unit = { node, value -> (node as LayoutNode).compositeKeyHash = value as Int }
}
