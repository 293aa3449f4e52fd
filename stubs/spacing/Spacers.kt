// Stand-in for the app's spacer composable (outside this part; Compose is not served): it records its call.
package spacing

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object Spacers {
    fun spacer(composer: Composer, modifier: Modifier) = composer.record("spacer", modifier)
}
