// Stand-in for the app's panel composable (outside this part; Compose is not served): it records its call.
package panels

import androidx.compose.runtime.Composer
import panelmodel.PanelModel

object PanelContent {
    fun render(model: PanelModel, composer: Composer, flags: Int) = composer.record("panel", model, flags)
}
