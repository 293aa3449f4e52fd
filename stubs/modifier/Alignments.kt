// Stand-in for Compose alignments and the empty modifier (Compose is not served).
package modifier

import androidx.compose.ui.Modifier
import layout.LayoutAlignment

object Alignments {
    @JvmField val START = LayoutAlignment(-1f)
}

class EmptyModifier private constructor() {
    companion object {
        @JvmField val INSTANCE: Modifier = Modifier
    }
}
