// Stand-in for the app's tile composable (outside this part; Compose is not served): it records its call.
package tiles

import androidx.compose.runtime.Composer
import tilemodel.TileModel

object TileContent {
    fun render(model: TileModel, composer: Composer, flags: Int) = composer.record("tile", model, flags)
}
