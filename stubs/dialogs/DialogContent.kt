// Stand-in for the app's dialog composable (outside this part; Compose is not served): it records its call.
package dialogs

import androidx.compose.runtime.Composer
import dialogmodel.DialogModel

object DialogContent {
    fun render(model: DialogModel, composer: Composer, flags: Int) = composer.record("dialog", model, flags)
}
