// Stand-in for the Compose modifier materializer (Compose is not served).
package measure

import androidx.compose.ui.Modifier
import node.LayoutNode
import runtime.SkipUpdater

object ModifierMaterializers {
    fun materializerOf(modifier: Modifier): (SkipUpdater) -> Unit = { (it.composer.nodes.last() as LayoutNode).modifier = modifier }
}
